// Stands in for an ads service locator merged into the ad SDK (served by no registry).
package services

class AdServices private constructor() {
    /** Shared helpers; none are needed here. */
    val utilities: Any = Any()

    companion object {
        @JvmStatic
        val instance = AdServices()
    }
}
