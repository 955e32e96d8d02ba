/*
 * Session contract: attached to a LocationController, then released or cancelled.
 */
package location

interface LocationSession {
    fun attachController(controller: LocationController)
    fun release()
    fun cancel()
}
