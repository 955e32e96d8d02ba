// Stands in for the open-measurement library's clean-up after the last session, bundled in the ad
// SDK (served by no registry).
package handler

class HandlerCleanupTask(private val holder: OmsdkHandlerHolder) : Runnable {
    override fun run() {
        holder.pendingItems.clear()
    }
}
