/*
 * Loads images with Glide in two ways. load fetches imageUrl into an off-screen target and hands
 * the drawable to an ImageTarget, trying fallbackUrl when imageUrl is invalid or fails.
 * loadWithFallback loads into an ImageView and shows a tinted drawable resource when the URL is
 * invalid or fails. getCachedUri downloads through Glide's disk cache and converts the file to a
 * URI. The builder setters set the size cap used by load and getCachedUri and the fallback
 * resource used by getCachedUri. Requests read only from cache when isConnected reports no
 * connection.
 */
package app.image

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.net.Uri
import android.os.Handler
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.activity.q_2
import androidx.annotation.DrawableRes
import logging.logWarning as logw
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition
import com.bumptech.glide.request.transition.Transition
import com.renvolia.framework.utils.androidauto.albumArtUri
import com.renvolia.framework.utils.connectivity.isConnected
import gn.ImageLoaderContract
import gn.ImageTarget
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation as e_2
import com.bumptech.glide.request.target.CustomTarget
import java.io.File

class ImageLoader : ImageLoaderContract<e_2> {

    /**
     * Read only by getCachedUri as Glide's fallback drawable; loadWithFallback takes its own
     * resourceId argument.
     */
    private var resourceId: Int? = null
    var imageUrl: String? = null
    var fallbackUrl: String? = null

    /**
     * null means no cap; the load helpers turn it into -1, which becomes SIZE_ORIGINAL or skips
     * the override.
     */
    private var maxWidth: Int? = null
        get() {
            return field
        }

    private var maxHeight: Int? = null
        get() {
            return field
        }

    override fun load(context: Context, imageTarget: ImageTarget) {
        // loadImageIntoCallback returns false without starting a request when imageUrl is null or
        // not a valid URL; fallbackUrl is then tried directly.
        if (!imageUrl.loadImageIntoCallback(
                context = context,
                callback = object : RequestListener<Drawable> {

                    override fun onResourceReady(
                        resource: Drawable, model: Any, target: Target<Drawable>,
                        dataSource: DataSource, isFirstResource: Boolean
                    ): Boolean {
                        imageTarget.onResourceReady(resource)
                        return true
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The fallback runs on the main looper and is skipped when q_2.p(context)
                        // is true. If fallbackUrl is null, imageTarget receives no further call.
                        Handler(context.mainLooper).post {
                            if (!q_2.p(context)) {
                                fallbackUrl?.loadImageIntoCallback(
                                    context,
                                    callback = ImageLoadCallback(imageTarget),
                                    maxWidth = maxWidth,
                                    maxHeight = maxHeight
                                )
                            }
                        }
                        // Returning true keeps Glide from passing the failure to the off-screen
                        // target, which ignores results anyway.
                        return true
                    }
                },
                maxWidth = maxWidth,
                maxHeight = maxHeight
            )
        ) {
            // If fallbackUrl is also null or invalid, this returns false and imageTarget is not
            // called.
            fallbackUrl.loadImageIntoCallback(
                context,
                callback = ImageLoadCallback(imageTarget),
                maxWidth = maxWidth,
                maxHeight = maxHeight
            )
        }
    }

    fun setResourceId(@DrawableRes resourceId: Int): ImageLoader {
        this.resourceId = resourceId
        return this
    }

    /**
     * Both setters fix the cap at 512 with no other value possible. They affect load and
     * getCachedUri, while loadWithFallback takes its sizes as arguments.
     */
    fun setMaxWidth(): ImageLoader {
        maxWidth = MAX_SIZE_ANDROID_AUTO
        return this
    }

    fun setMaxHeight(): ImageLoader {
        maxHeight = MAX_SIZE_ANDROID_AUTO
        return this
    }

    fun loadWithFallback(
        context: Context,
        url: String?,
        resourceId: Int?,
        tint: Int?,
        v: ImageView,
        maxWidth: Int?,
        maxHeight: Int?
    ) {
        // loadImageInto returns false for a null or invalid URL. The placeholder is then shown
        // right away, but only for a resourceId above zero.
        if (!url.loadImageInto(
                context = context, callback = object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable, model: Any,
                        target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean
                    ): Boolean {
                        showDrawable(target, resource)
                        return true
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The same placeholder rule applies when a request was started but Glide
                        // failed, for example offline with nothing cached.
                        resourceId?.takeIf { it > 0 }?.let {
                            setPlaceholder(it, tint, v)
                        }
                        return true
                    }
                }, v = v, maxWidth = maxWidth, maxHeight = maxHeight
            )
        ) {
            resourceId?.takeIf { it > 0 }?.let {
                setPlaceholder(it, tint, v)
            }
        }
    }

    internal fun showDrawable(target: Target<Drawable>, resource: Drawable) {
        // A 500 ms transition with cross-fade disabled, passed to the target so it animates the
        // new drawable in.
        val cross = DrawableCrossFadeTransition(DEFAULT_ANIM_DURATION, false)
        target.onResourceReady(resource, cross)
    }

    private fun setPlaceholder(
        @DrawableRes resourceId: Int, tint: Int?,
        v: ImageView?
    ) {
        // An unknown resource id leaves the view unchanged and skips tinting.
        try {
            v?.setImageResource(resourceId)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
            return
        }
        v?.drawable?.let { drawable ->
            tint?.let { tint ->
                drawable.mutate().colorFilter = PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    /**
     * submit().get() blocks the calling thread until the file is downloaded or cached. Any
     * exception, including a failed download, yields null.
     */
    fun getCachedUri(context: Context, imageUrl: String): Uri? {
        return try {
            val options = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply {
                    resourceId?.takeIf { it > 0 }?.let { fallbackResId ->
                        fallback(fallbackResId)
                    }
                }

            val file: File = Glide.with(context)
                .applyDefaultRequestOptions(options)
                .downloadOnly()
                .load(imageUrl)
                .submit(
                    maxWidth ?: 0,
                    maxHeight ?: 0
                )
                .get()

            albumArtUri(context, file)
        } catch (e: Exception) {
            logw(e, "Failed to load image $imageUrl")
            null
        }

    }

    companion object {

        private const val DEFAULT_ANIM_DURATION = 500
        private const val MAX_SIZE_ANDROID_AUTO = 512

        internal fun String?.loadImageInto(
            context: Context,
            callback: RequestListener<Drawable>? = null,
            v: ImageView,
            maxWidth: Int? = null,
            maxHeight: Int? = null
        ): Boolean {
            // Missing sizes become -1, so loadInto skips the size override.
            val width = maxWidth ?: -1
            val height = maxHeight ?: -1
            return this?.loadInto(
                context,
                null,
                callback,
                v,
                width,
                height
            ) ?: false
        }

        private fun String.loadInto(
            context: Context,
            transform: e_2? = null,
            callback: RequestListener<Drawable>? = null,
            v: ImageView,
            maxWidth: Int? = null,
            maxHeight: Int? = null
        ): Boolean {
            val width = maxWidth ?: -1
            val height = maxHeight ?: -1
            if (URLUtil.isValidUrl(this)) {
                var options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                // The override applies only when both sizes are known. For example (512, null)
                // becomes (512, -1), so no override is set and the image keeps its own size.
                if (width >= 0 && height >= 0) {
                    options = options.override(width, height)
                }
                if (transform != null) {
                    options = options.transform(transform)
                }

                // When offline, only cached images can load; an uncached URL goes to onLoadFailed.
                options =
                    options.onlyRetrieveFromCache(!isConnected(context))
                        .apply {
                            // With adjustViewBounds off, the image currently shown is reused as
                            // the placeholder so the view does not flash empty.
                            if (!v.adjustViewBounds) {
                                var drawable = v.drawable
                                if (drawable != null) {
                                    // After a cross-fade the view holds a TransitionDrawable whose
                                    // layer 1 is the image shown last.
                                    if (drawable is TransitionDrawable) {
                                        drawable = drawable.getDrawable(1);
                                    }

                                    // a copy of the current bitmap, if any, is used as placeholder
                                    var copy: BitmapDrawable? = null
                                    // The bitmap is copied before requestManager.clear(v) below,
                                    // so the placeholder does not share a bitmap that Glide may
                                    // release on clear. A non-bitmap drawable gives a null
                                    // placeholder.
                                    if (drawable is BitmapDrawable) {
                                        val originalBitmap = drawable.bitmap
                                        if (originalBitmap != null) {
                                            val newbBmp = originalBitmap.copy(originalBitmap.config, originalBitmap.isMutable);
                                            copy = android.graphics.drawable.BitmapDrawable(v.context.resources,
                                                newbBmp
                                            )
                                        }
                                    }
                                    placeholder(copy);
                                }
                            }
                        };

                val requestManager = Glide.with(context)
                // Clearing cancels any earlier request into v before the new one starts, and the
                // transparent resource blanks the view until the placeholder or the result
                // appears.
                requestManager.clear(v);
                v.setImageResource(android.R.color.transparent);
                Glide.with(context).load(this)
                    .apply(options)
                    .listener(callback)
                    .into(v);

                return true
            }
            return false
        }

        private fun String?.loadImageIntoCallback(
            context: Context?,
            transform: e_2? = null,
            callback: RequestListener<Drawable>? = null,
            maxWidth: Int? = null,
            maxHeight: Int? = null
        ): Boolean {
            var width = maxWidth ?: -1
            var height = maxHeight ?: -1
            // A null context returns false, the same as an invalid URL.
            if (context == null)
                return false
            if (this != null && URLUtil.isValidUrl(this)) {
                var options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                // negative sizes load the original size
                if (height < 0) {
                    height = Target.SIZE_ORIGINAL
                }
                if (width < 0) {
                    width = Target.SIZE_ORIGINAL
                }
                if (transform != null) {
                    options = options.transform(transform)
                }
                options = options.onlyRetrieveFromCache(!isConnected(context))
                Glide.with(context).load(this)
                    .apply(options)
                    .listener(callback)
                    .into(
                        object : CustomTarget<Drawable>(width, height) {
                            override fun onLoadCleared(drawable: Drawable?) {}
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {}
                        }
                    )

                return true
            }
            return false
        }
    }

}
