package cast

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * The cast button's icon: the media router's own state drawable (idle, connecting, connected)
 * for a light screen.
 */
object MediaRouteIcons {

    fun getDrawable(context: Context): Drawable? =
        ContextCompat.getDrawable(context, androidx.mediarouter.R.drawable.mr_button_light)
}
