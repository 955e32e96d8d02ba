/*
 * Glide listener for loads into an ImageView. On success it hands the drawable to
 * ImageLoader.showDrawable for a fade-in. On failure it posts a retry of loadWithFallback to the
 * main thread with the same url, resource, tint and size, skipped when q_2.p(context) returns
 * true.
 */
package app.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.widget.ImageView
import androidx.activity.q_2
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageFallbackListener(
    private val context: Context?, private val v: ImageView,
    private val loader: ImageLoader, private val resourceId: Int?, private val tint: Int?,
    private val width: Int?, private val height: Int?, private val url: String?
) : RequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        loader.showDrawable(target, resource)
        // Returning true tells Glide the result is handled, so Glide does not set the drawable on
        // the target itself; showDrawable does it with the transition instead.
        return true
    }

    override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // With a null context no retry is scheduled, yet the failure is still reported to Glide as
        // handled.
        context?.let {
            // The retry runs on the main looper because loadWithFallback clears and sets the
            // ImageView.
            Handler(context.mainLooper).post {
                //retry the load on the main thread
                if (!q_2.p(it)) {
                    loader.loadWithFallback(
                        it,
                        url,
                        resourceId,
                        tint,
                        v,
                        width,
                        height
                    )
                }
            }
        }
        return true
    }
}
