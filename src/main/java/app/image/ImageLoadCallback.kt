/*
 * Adapts a Glide RequestListener to an ImageTarget. A ready drawable goes to the ImageTarget and
 * bypasses Glide's own target, while a failure reaches the ImageTarget only when both Glide's
 * target and the exception are non-null.
 */
package app.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import gn.ImageTarget

class ImageLoadCallback(val target: ImageTarget) : RequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        this.target.onResourceReady(resource)
        return true
    }

    override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        // Here target is Glide's parameter and this.target is the ImageTarget. With both present
        // the ImageTarget's return value decides. With a target but no exception, false lets Glide
        // run its default failure handling. With no target, true marks the failure as handled.
        target?.let {
            e?.let {
                return this.target.onLoadFailed(e)
            }
            return false
        }
        return true
    }

}
