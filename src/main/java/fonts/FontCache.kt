package fonts

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/**
 * The app's fonts, loaded once from res/font by name (for example "font_bold") and kept for
 * the life of the process.
 */
object FontCache {

    private val fonts = HashMap<String, Typeface>()

    /**
     * Loads the font of this name, once; a name with no font resource is skipped.
     */
    fun load(context: Context, name: String): Typeface? {
        fonts[name]?.let { return it }
        val id = context.resources.getIdentifier(name, "font", context.packageName)
        if (id == 0) return null
        val typeface = try {
            ResourcesCompat.getFont(context, id)
        } catch (e: Exception) {
            null
        } ?: return null
        fonts[name] = typeface
        return typeface
    }

    /** A font loaded before; null when it was not. */
    fun get(name: String): Typeface? = fonts[name]
}
