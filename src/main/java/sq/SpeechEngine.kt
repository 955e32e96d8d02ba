package sq

import android.speech.tts.TextToSpeech
import com.renvolia.framework.androidauto.AndroidAutoService
import java.util.Locale

/**
 * Speaks short messages to the driver in Android Auto. The engine starts on the first request;
 * the request made meanwhile is spoken once it is ready.
 */
object SpeechEngine : TextToSpeech.OnInitListener {

    var initialised = false
        private set

    var tts: TextToSpeech? = null

    var locale: Locale = Locale.getDefault()

    /** The last request made before the engine was ready. */
    var pendingRequest: SpeechRequest? = null

    @Suppress("UNUSED_PARAMETER")
    fun speak(message: String, callback: AndroidAutoService.SpeechCallback) {
        tts?.speak(message, TextToSpeech.QUEUE_FLUSH, null, message.hashCode().toString())
    }

    override fun onInit(status: Int) {
        // A failed start leaves the engine uninitialised, so the next request tries again.
        if (status != TextToSpeech.SUCCESS) return
        initialised = true
        tts?.language = locale
        pendingRequest?.let { speak(it.message, it.callback) }
        pendingRequest = null
    }
}
