package sq

import com.renvolia.framework.androidauto.AndroidAutoService

/** A message to speak, kept while the speech engine starts. */
class SpeechRequest(val message: String, val callback: AndroidAutoService.SpeechCallback)
