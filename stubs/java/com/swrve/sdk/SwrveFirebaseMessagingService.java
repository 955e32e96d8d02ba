// Stand-in for Swrve's SwrveFirebaseMessagingService (com.swrve.SwrveSDK:swrve-firebase, which no registry here
// serves): push messages and new tokens go through Firebase Messaging's own handling; Swrve adds nothing here.
package com.swrve.sdk;

import com.google.firebase.messaging.FirebaseMessagingService;

public class SwrveFirebaseMessagingService extends FirebaseMessagingService {
}
