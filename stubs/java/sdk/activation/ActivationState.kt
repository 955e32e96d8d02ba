// Stands in for the open-measurement library's activation state, bundled in the ad SDK (served by
// no registry).
package sdk.activation

class ActivationState {
    @Volatile
    var activated: Boolean = false
}
