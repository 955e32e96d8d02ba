// Stand-in for the Norrilor Serendipity SDK's JourneyEvent (not served by any registry); the profile
// store only names it as a Gson list type.
package com.norrilor.serendipity.internal.storage.model;

public class JourneyEvent {
}
