/*
 * Runnable that speaks a message through SpeechEngine. If the engine is ready it speaks at once;
 * otherwise it parks the request, sets the locale (falling back to the device default) and creates
 * a TextToSpeech with SpeechEngine as its init listener.
 */
package app.image

import android.content.Context
import android.speech.tts.TextToSpeech
import com.renvolia.framework.androidauto.AndroidAutoService
import sq.SpeechEngine
import sq.SpeechRequest
import java.util.Locale

class DeferredTask(private val context:Context, private val callback: AndroidAutoService.SpeechCallback, private val message:String, private val locale: Locale?) : Runnable {
    override fun run() {
        if (SpeechEngine.initialised) {
            SpeechEngine.speak(message, callback)
        } else {
            // keep the request until the engine has initialised
            SpeechEngine.pendingRequest = SpeechRequest(message, callback)
            SpeechEngine.locale = locale ?: Locale.getDefault()
            SpeechEngine.tts = TextToSpeech(context, SpeechEngine)
        }
    }
}
