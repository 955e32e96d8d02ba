// Stands in for an internal view holder of the Didomi consent SDK (io.didomi.sdk:android), which no
// registry serves; the app only passes it to a click handler.
package io.didomi.sdk;

public class s4_2 {
}
