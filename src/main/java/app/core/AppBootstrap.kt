/*
 * Sets up shared session, settings, activity-tracking and display state once per process, and also
 * acts as a player callback that formats durations and applies card corner and padding settings.
 * The first init call flips the shared ActivationState flag. It then wires a SettingsObserver into
 * the SessionRegistry singleton, registers the ActivityTracker, and stores density, window manager
 * and context in static holders; later calls do nothing. applyCardRadius first brings a card's
 * background in line with the view's padding flags, then derives the card's content insets from
 * that background.
 */
package app.core

import android.app.Application
import android.content.Context
import android.os.Handler
import android.view.WindowManager
import androidx.activity.q_2
import androidx.cardview.widget.CardView
import app.playback.PlayerCallback
import com.swrve.sdk.j0_2
import com.renvolia.framework.base.analytics.d_2
import kotlin.math.ceil
import sdk.activation.ActivationState
import sdk.display.DisplayInfo
import sdk.session.ActivityTracker
import sdk.session.ContextHolder
import sdk.session.SessionRegistry
import sdk.settings.SettingsConfig
import sdk.settings.SettingsObserver
import ui.card.CardBackground
import ui.card.CardDelegate
import ui.card.CardMath

open class AppBootstrap: PlayerCallback {

    companion object {
        /**
         * Shared by every init call; its activated flag is what limits the setup to one run per
         * process.
         */
        val initializer = ActivationState()

        @JvmStatic
        fun init(context: Context) {
            val state = initializer
            val applicationContext = context.applicationContext
            q_2.d(applicationContext, "Application Context cannot be null")
            // The setup runs only once
            if (!state.activated) {
                // The flag is set before any setup step runs, so if a step below throws, later
                // calls still skip the whole block.
                state.activated = true
                val registry = SessionRegistry.getInstance()
                val config = SettingsConfig(0)
                val handler = Handler()
                registry.settingsObserver = SettingsObserver(handler, applicationContext, config, registry)
                val tracker = ActivityTracker.instance
                // Lifecycle callbacks can only be registered on an Application; any other Context
                // skips activity tracking but still gets the rest of the setup.
                if (applicationContext is Application) {
                    applicationContext.registerActivityLifecycleCallbacks(tracker)
                }
                DisplayInfo.density = applicationContext.resources.displayMetrics.density
                // "window" is the WindowManager system service name; the nullable cast stores null
                // if no such service is returned.
                DisplayInfo.windowManager = applicationContext.getSystemService("window") as WindowManager?
                ContextHolder.instance.context = applicationContext.applicationContext
            }
        }
    }

    constructor()

    constructor(swrve: j0_2, analytics: d_2, type: Class<*>)

    /**
     * Works in whole seconds, so the millisecond remainder is dropped. Hours appear only when
     * nonzero, while minutes and seconds are always two digits. For example, 3,725,000 ms is 3725
     * s, which gives 1 h, 2 min, 5 s and "01:02:05"; 59,000 ms gives "00:59".
     */
    override fun formatDuration(millis: Long): String {
        val totalSecs = millis / 1000
        val seconds = totalSecs % 60
        val minutes = totalSecs / 60 % 60
        val hours = totalSecs / 60 / 60
        var time = ""
        if (hours > 0) {
            // Only the lower bound is padded, so 123 hours prints in full as "123:02:05".
            time += if (hours < 10) {
                "0$hours"
            } else {
                "" + hours
            }
            time += ":"
        }

        time += if (minutes < 10) {
            "0$minutes"
        } else {
            minutes
        }
        time += ":"
        time += if (seconds < 10) {
            "0$seconds"
        } else {
            seconds
        }
        return time
    }

    open fun applyCardRadius(card: CardDelegate, radius: Float) {
        val cardDelegateImpl = card
        val cardBackground = cardDelegateImpl.a as CardBackground
        val cardView = cardDelegateImpl.`this$0`
        val compatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        // The background is only rebuilt when the radius or either padding flag differs from what
        // it already holds, so repeated calls with the same values cause no shader update or
        // redraw.
        if (radius != cardBackground.radius ||
            cardBackground.compatPadding != compatPadding ||
            cardBackground.preventCorner != preventCornerOverlap
        ) {
            cardBackground.radius = radius
            cardBackground.compatPadding = compatPadding
            cardBackground.preventCorner = preventCornerOverlap
            cardBackground.updateShader(null)
            cardBackground.invalidateSelf()
        }
        // Without compat padding the card gets no inset on any side.
        if (!cardView.useCompatPadding) {
            cardDelegateImpl.a(0, 0, 0, 0)
            return
        }
        val cardRadius = cardBackground.radius
        val contentPadding = cardBackground.shadowSize
        // Horizontal inset leaves extra room for the rounded corner when overlap is prevented
        var vOffset = if (cardView.preventCornerOverlap) {
            (contentPadding * (1.0f - CardMath.cornerFactor) + cardRadius).toFloat()
        } else {
            cardRadius
        }
        // Rounded up: with corner overlap not prevented and a radius of 8.3, the left inset is 9.
        val left = ceil(vOffset.toDouble()).toInt()

        vOffset = CardMath.calculateVerticalPadding(cardRadius, contentPadding,
            cardView.preventCornerOverlap)
        val top = ceil(vOffset.toDouble()).toInt()

        // Left and right share the horizontal inset; top and bottom share the vertical one.
        cardDelegateImpl.a(left, top, left, top)
    }
}
