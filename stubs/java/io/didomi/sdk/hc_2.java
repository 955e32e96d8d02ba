// Stands in for an internal enum of the Didomi consent SDK (io.didomi.sdk:android, which no registry
// serves): the sub-screen a consent screen opens on, passed as its "OPEN_SUBSCREEN" argument. The app
// only reads it back from the arguments, so no sub-screen is named.
package io.didomi.sdk;

public enum hc_2 {
}
