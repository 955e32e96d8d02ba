/*
 * Multipurpose callback whose two untyped fields hold different objects depending on which
 * interface method is used. The tp0 methods forward a SignalResult or an error to a jg_2 and
 * swallow RemoteException. onSuccess records a LatLng in a PreferencesHolder and then clears the
 * GeoHelper update flag. onBitmapLoaded completes an ImageTask, and getCacheFile builds a File
 * from the two fields. Kind 5 holds the player's two error strings, filled by loadStrings and
 * reported by toString.
 */
package playback

import android.content.Context
import android.graphics.Bitmap
import android.os.RemoteException
import com.norrilor.serendipity.internal.modules.location.model.LatLng
import com.google.android.gms.internal.ads.h2_2
import com.google.android.gms.internal.ads.jg_2
import com.google.android.gms.internal.ads.tp0
import com.google.android.gms.internal.ads.ze1
import com.google.android.gms.internal.measurement.u4_2
import geo.GeoHelper
import ie.communicorp.bellavex.R
import imaging.BitmapCallback
import imaging.ImageTask
import norrilor.store.PreferencesHolder
import com.google.android.gms.tasks.OnSuccessListener as SuccessListener
import java.io.File

/**
 * Shared callback whose meaning depends on [kind]; kind 5 holds the player's error strings.
 */
class PlayerLanguageCallback(
    var connectionError: Any?,
    var playbackError: Any?,
    val kind: Int
) : tp0,
    BitmapCallback,
    com.google.firebase.database.connection.a_2,
    SuccessListener<Void> {

    override fun b(p0: Any?) {
        val result = p0 as SignalResult?
        try {
            // The three-argument z is used only when the h2_2.p4 flag is on and the request
            // version reaches the h2_2.r4 threshold. For example, with a threshold of 3 and a
            // version of 2, b0 receives only first and second.
            if (ze1.j.f.a(h2_2.p4) &&
                (playbackError as SignalRequest).params.version >= ze1.j.f.a(h2_2.r4)
            ) {
                when (result) {
                    // A null result still notifies the receiver, with all-null arguments.
                    null -> (connectionError as jg_2).z(null, null, null)
                    else -> {
                        (connectionError as jg_2).z(result.first, result.second, result.third)
                    }
                }
            }
            else {
                when (result) {
                    null -> (connectionError as jg_2).b0(null, null)
                    else -> (connectionError as jg_2).b0(result.first, result.second)
                }
            }
        }
        catch (_: RemoteException) {

        }
    }

    /**
     * A null message is appended as the text "null", and a RemoteException during reporting is
     * swallowed.
     */
    override fun h(p0: Throwable) {
        try {
            (connectionError as jg_2).e0(
                "Internal error. "
                        + p0.message.toString()
            )
        }
        catch (_: RemoteException) {
        }
    }

    /**
     * Needs connectionError to be a PreferencesHolder and playbackError to be a LatLng, otherwise
     * the cast throws before the flag is touched.
     */
    override fun onSuccess(p0: Void?) {
        (connectionError as PreferencesHolder).setGeofenceLastUpdate(playbackError as LatLng)
        // The flag is cleared only after setGeofenceLastUpdate returns. If it throws, the flag stays set.
        GeoHelper.isUpdating.set(false)
    }

    /**
     * Takes kind first and reorders the arguments for the primary constructor.
     */
    constructor(kind: Int, playbackError: Any?, connectionError: Any?) : this(connectionError, playbackError, kind)

    /**
     * The strings holder starts with both fields null until loadStrings runs.
     */
    constructor() : this(null, null, 5)

    /**
     * The bitmap is stored and the result attached before finish, so the task completes with the
     * bitmap already set.
     */
    override fun onBitmapLoaded(bitmap: Bitmap?) {
        (connectionError as BitmapResult).bitmap = bitmap
        (playbackError as ImageTask).result = connectionError as BitmapResult
        (playbackError as ImageTask).finish()
    }

    fun getCacheFile(): File {
        // The parent comes from playbackError's b(), and the child name from connectionError.
        return File((playbackError as u4_2).b(), connectionError as String)
    }

    fun loadStrings(context: Context?) {
        // A null context stores empty strings rather than null, so toString no longer throws.
        connectionError = context?.getString(R.string.connectivity_error) ?: ""
        playbackError = context?.getString(R.string.playback_error) ?: ""
    }

    override fun toString(): String {
        // Kinds other than 5 use the default Object toString.
        when (kind) {
            5 -> {
                // Either field still null, because loadStrings has not run, makes toString throw
                // UninitializedPropertyAccessException.
                val connectionError = connectionError as String?
                    ?: throw UninitializedPropertyAccessException("lateinit property connectionError has not been initialized")
                val playbackError = playbackError as String?
                    ?: throw UninitializedPropertyAccessException("lateinit property playbackError has not been initialized")
                return "PlayerLanguageStrings(connectionError='$connectionError', playbackError='$playbackError')"
            }
            else -> return super.toString()
        }
    }
}
