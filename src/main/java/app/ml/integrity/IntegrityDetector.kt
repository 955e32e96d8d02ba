/*
 * Classifies a text string with the Facebook SDK ModelManager integrity-detection task and returns
 * true when the model's first label is anything other than "none". Before predicting, it asks
 * a_2.isCrashed about this object and returns false if that reports true. Any Throwable raised
 * along the way is handed to a_2.recordCrash and also yields false.
 */
package app.ml.integrity

import com.facebook.appevents.ml.ModelManager
import app.fensatix.FensaTixHandler as a_2

object IntegrityDetector {
    @JvmField
    var enabled = false

    @JvmField
    var initialized = false

    /**
     * A null result array from predict is treated as "none", so it yields false, just like an
     * explicit "none" label.
     */
    fun detectIntegrityIssue(str: String): Boolean {
        if (a_2.isCrashed(this)) {
            return false
        }
        val crashed: Boolean
        try {
            crashed = a_2.isCrashed(this)
        } catch (th: Throwable) {
            a_2.recordCrash(this, th)
            return false
        }
        var prediction: String? = null
        if (!crashed) {
            try {
                // Thirty zero floats form the single dense-feature row passed with the text, so
                // predict receives one row and one string.
                val copyOf = floatArrayOf(
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f
                )
                val result = ModelManager.predict(
                        ModelManager.Task.MTML_INTEGRITY_DETECT,
                        arrayOf(copyOf),
                        arrayOf(str)
                )
                // Only the first returned label is read. For example, a result of ["none", ...] or
                // null both end as "none", and the method returns false.
                prediction = result?.get(0) ?: "none"
            } catch (th: Throwable) {
                try {
                    a_2.recordCrash(this, th)
                    return false
                } catch (th2: Throwable) {
                    a_2.recordCrash(this, th2)
                    return false
                }
            }
        }
        try {
            return "none" != prediction
        } catch (th: Throwable) {
            a_2.recordCrash(this, th)
            return false
        }
    }
}
