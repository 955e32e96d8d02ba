/*
 * Requests and releases audio focus for music playback and drives the player from focus changes:
 * play, pause, duck or stop. requestFocus uses an AudioFocusRequest on API 26 and up and the
 * deprecated stream call below that, registering this object as the listener either way, and
 * abandonFocus releases focus through the matching call. onAudioFocusChange stores each change in
 * focusState, which requestFocus checks so it skips asking again while focus is held. It also uses
 * pausedByFocus and focusDelayed to decide whether regained focus restarts a stopped player.
 */
package app.audiofocus

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioAttributes.CONTENT_TYPE_MUSIC
import android.media.AudioAttributes.USAGE_MEDIA
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.AudioManager.AUDIOFOCUS_GAIN
import android.media.AudioManager.AUDIOFOCUS_LOSS
import android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
import android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
import android.media.AudioManager.AUDIOFOCUS_REQUEST_DELAYED
import android.media.AudioManager.AUDIOFOCUS_REQUEST_FAILED
import android.media.AudioManager.AUDIOFOCUS_REQUEST_GRANTED
import android.media.AudioManager.STREAM_MUSIC
import android.os.Build

import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState.BUFFERING
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState.PLAYING
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState.STOPPED
import com.renvolia.framework.base.player.Player2
import com.renvolia.framework.player.Player

import java.lang.ref.WeakReference

class AudioFocusHandler(context: WeakReference<Context>, player: Player) :
  AudioManager.OnAudioFocusChangeListener {

  /**
   * Null if the context is already gone; requests and abandons then report failure.
   */
  private val audioManager: AudioManager? =
    context.get()?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
  private val player: Player2 = player

  // -1 until a focus change arrives, and again after focus is abandoned
  private var focusState: Int = -1
  private var focusRequest: AudioFocusRequest? = null
  private var pausedByFocus: Boolean = false
  /**
   * Set by a delayed grant so the later gain can start a STOPPED player; nothing here clears it.
   */
  private var focusDelayed: Boolean = false

  fun abandonFocus(): Boolean {
    val mResult =
      if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT)
        // With no stored request it returns false at once, leaving focusState unchanged.
        audioManager?.abandonAudioFocusRequest(
          focusRequest ?: return false
        ) ?: AUDIOFOCUS_REQUEST_FAILED
      else
        @Suppress("DEPRECATION")
        audioManager?.abandonAudioFocus(this) ?: AUDIOFOCUS_REQUEST_FAILED
    focusState = -1
    return mResult == AUDIOFOCUS_REQUEST_GRANTED
  }

  /**
   * Returns true at once while focus is held; otherwise true only for an immediate grant, so a
   * delayed one returns false.
   */
  fun requestFocus(): Boolean {

    // focusState changes in onAudioFocusChange and returns to -1 on abandon; starting at -1, the
    // first request is always sent.
    return if (focusState != AUDIOFOCUS_GAIN) {

      val mResult =
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {

          // API 26+

          focusRequest = AudioFocusRequest
            .Builder(AUDIOFOCUS_GAIN)
            .setAudioAttributes(
              AudioAttributes.Builder()
                .setUsage(USAGE_MEDIA)
                .setContentType(CONTENT_TYPE_MUSIC)
                .build()
            )
            .setOnAudioFocusChangeListener(this)
            .build()

          audioManager?.requestAudioFocus(focusRequest ?: return false) ?: AUDIOFOCUS_REQUEST_FAILED

        } else {
          @Suppress("DEPRECATION")
          audioManager?.requestAudioFocus(
            this,
            STREAM_MUSIC,
            AUDIOFOCUS_GAIN
          ) ?: AUDIOFOCUS_REQUEST_FAILED
        }

      if (mResult == AUDIOFOCUS_REQUEST_DELAYED) focusDelayed = true

      mResult == AUDIOFOCUS_REQUEST_GRANTED

    } else true
  }


  override fun onAudioFocusChange(focusChange: Int) {

    val state = player.getPlaybackState()

    focusState = focusChange

    when(focusChange) {

      AUDIOFOCUS_GAIN -> {

        // Only a STOPPED player is restarted, and only after a focus pause or a delayed grant; a
        // playing or buffering one is just unducked.
        if ((focusDelayed || pausedByFocus) && state == STOPPED) player.play()
        else if (state == PLAYING || state == BUFFERING) player.setDucked(false)

        pausedByFocus = false

      }

      AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
        player.setDucked(true)
      }

      AUDIOFOCUS_LOSS_TRANSIENT -> {

        if (state == PLAYING || state == BUFFERING) {
          pausedByFocus = true
          player.pause()
        }
      }

      AUDIOFOCUS_LOSS -> {
        // Releasing focus resets focusState to -1, so the next requestFocus asks again.
        abandonFocus()
        pausedByFocus = false
        player.stop()
      }
    }

  }
}
