// Stand-in for Firebase Realtime Database's Logger (minified name; firebase-database is not served here); the app
// only passes it along.
package com.google.firebase.database.logging;

public interface a_2 {
}
