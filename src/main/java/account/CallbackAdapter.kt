/*
 * One adapter class implements several unrelated callback interfaces, and each override casts the
 * stored owner, or its argument, to the type that callback needs before forwarding to it. Because
 * these casts are unchecked, an instance only works for the callbacks that match the owner it was
 * built with: an AppLaunchViewModel for the Branch init result, an Exception for accept, and a
 * ValueFactory for n().
 */
package account

import logging.DebugManager

import com.google.android.exoplayer2.Player as b1_2

import factory.ValueFactory

import io.branch.referral.Branch
import io.branch.referral.BranchError

import okhttp3.n_2

import org.json.JSONException
import org.json.JSONObject

import com.google.android.exoplayer2.util.Consumer as EventConsumer
import com.google.android.exoplayer2.util.FlagSet as EventFlags
import com.google.android.exoplayer2.util.ListenerSet as ListenerRegistry

import sources.SourceRegistry

class CallbackAdapter(private val owner: Any) : Branch.BranchReferralInitListener, SourceRegistry.Listener, ListenerRegistry.IterationFinishedEvent<Any>, EventConsumer<Any>, n_2.b_2 {

    override fun onInitFinished(branchUniversalObject: JSONObject?, error: BranchError?) {
        (owner as AppLaunchViewModel).run {
            // Shadowing makes the calls below use the cast view model rather than the untyped
            // constructor field.
            @Suppress("NAME_SHADOWING") val owner = this
            DebugManager.logDebug(owner, "onInitFinished()")

            if (error == null) {
                DebugManager.logDebug(owner, branchUniversalObject.toString())

                try {
                    // JSONObject.get throws JSONException when the literal "$deeplink_path" key is
                    // absent, so a missing path ends in the catch below and no deep link is
                    // handled.
                    val deeplinkPathNode = branchUniversalObject?.get("\$deeplink_path")
                    if (deeplinkPathNode != null) {
                        owner.handleBranchDeepLink(deeplinkPathNode.toString())
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else {
                DebugManager.logTrace(owner, error.message)
            }
        }
    }

    override fun accept(arg: Any) {
        (owner as Exception).run((arg as com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher)::drmSessionManagerError)
    }

    override fun invoke(current: Any, track: EventFlags) {
        (current as b1_2.Listener).onRenderedFirstFrame()
    }

    override fun n(): Any? {
        return (owner as ValueFactory).create()
    }

}
