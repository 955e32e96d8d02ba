// Stands in for the Didomi consent SDK's PurposeCategory (io.didomi.sdk:android, which no registry
// serves): the purpose category a consent screen gets as its "category" argument. The app only reads
// it back from the arguments, so it has no members.
package io.didomi.sdk.purpose.common.model;

public class PurposeCategory {
}
