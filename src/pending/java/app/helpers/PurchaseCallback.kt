/*
 * Keeps three values untyped and, when a is called with a result and list, casts them to
 * BillingWrapper, i and Ref.BooleanRef and forwards all five values to BillingWrapper.a.
 */
package app.helpers

import app.listeners.ListenerSet
import com.revenuecat.purchases.google.BillingWrapper
import kotlin.jvm.internal.Ref

class UpdatedPurchaseCallback(
    @JvmField val billingWrapper: Any?,
    @JvmField val listener: Any?,
    @JvmField val flagRef: Any?,
) : ListenerSet.Event, com.android.billingclient.api.i {

    override fun a(result: com.android.billingclient.api.f_2, list: MutableList<Any?>?) {
        // A field of the wrong type fails only here, at the cast, not at construction.
        BillingWrapper.a(
            billingWrapper as BillingWrapper,
            listener as com.android.billingclient.api.i,
            flagRef as Ref.BooleanRef,
            result,
            list
        )
    }

    // The listener callback is empty by default, so only the listener type is checked.
    override fun invoke(listener: Any?) {
        listener as MediaSourceEventListener
    }
}
