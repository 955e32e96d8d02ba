package install.referrer

// Properties keep the order used by toString, equals and hashCode
data class InstallReferrerResult private constructor(
    val appStore: String?,
    val latestInstallTimestamp: Long,
    val latestRawReferrer: String?,
    val latestClickTimestamp: Long
) {
    /**
     * Takes the raw referrer before the install timestamp and swaps the two for the private
     * constructor.
     */
    constructor(
        appStore: String?,
        latestRawReferrer: String?,
        latestInstallTimestamp: Long,
        latestClickTimestamp: Long
    ) : this(appStore, latestInstallTimestamp, latestRawReferrer, latestClickTimestamp)
}
