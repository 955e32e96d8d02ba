// Stands in for the Didomi consent SDK (io.didomi.sdk:android), which no registry serves. Only the
// members the app calls.
package io.didomi.sdk

/** A vendor of the consent notice; the app only passes it on to the vendor screen. */
class Vendor
