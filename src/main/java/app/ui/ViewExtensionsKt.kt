/*
 * Data-binding adapters that let layout XML set background colours, tints and Glide-loaded images
 * on views through custom attributes.
 */
package app.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.renvolia.framework.mvvvm.view.AIMSeekBar

@BindingAdapter("crossfade_background")
fun ViewGroup?.crossfadeBackground(color: String?) {
    if (this == null) return
    // A null colour falls back to a fixed default, and a missing '#' is added because
    // Color.parseColor requires it; a malformed string still throws.
    val safeColor: String = color ?: "232427"
    val validColor: String = if (safeColor.startsWith("#")) safeColor else "#$safeColor"
    // With no existing background the crossfade starts from transparent; a red background, for
    // example, fades to the new colour over 250 ms.
    val currentDrawable: Drawable = background ?: ColorDrawable(Color.TRANSPARENT)
    val newDrawable: Drawable = ColorDrawable(Color.parseColor(validColor))
    val transitionDrawable = TransitionDrawable(arrayOf(currentDrawable, newDrawable))
    this.background = transitionDrawable
    transitionDrawable.startTransition(250)
}

@BindingAdapter("bg_color")
fun LinearLayout.setLinearBackgroundColor(color: Int) {
    this.setBackgroundColor(color)
}

@BindingAdapter("http_path", requireAll = false)
fun ImageView.loadImage(url: String?) {
    // A null URL returns early, so the view keeps whatever image it already shows.
    if (url == null) return
    Glide.with(context)
        .load(url)
        .transition(DrawableTransitionOptions.withCrossFade())
        .apply(RequestOptions.centerCropTransform())
        .into(this)
}

@Suppress("UNCHECKED_CAST")
@BindingAdapter("http_gif")
fun ImageView.loadGif(url: String?) {
    // Same null rule as loadImage, but no centre-crop transform is applied.
    if (url == null) return
    (Glide.with(context)
        .load(url)
        .k() as RequestBuilder<Drawable>)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

@BindingAdapter("image_tint")
fun ImageView.tintImage(color: Int) {
    this.setColorFilter(color)
}

@BindingAdapter("progressTint")
fun AIMSeekBar.setProgressTint(color: Int) {
    this.progressTintList = ColorStateList.valueOf(color)
}

@BindingAdapter("podcast_cover_image")
fun ImageView.loadCoverImage(url: String?) {
    // The cover and avatar loaders repeat loadImage's request: cross-fade, centre crop, and a
    // skipped load for a null URL.
    if (url == null) return
    Glide.with(context)
        .load(url)
        .transition(DrawableTransitionOptions.withCrossFade())
        .apply(RequestOptions.centerCropTransform())
        .into(this)
}

@BindingAdapter("podcast_avatar")
fun ImageView.loadAvatar(url: String?) {
    if (url == null) return
    Glide.with(context)
        .load(url)
        .transition(DrawableTransitionOptions.withCrossFade())
        .apply(RequestOptions.centerCropTransform())
        .into(this)
}

@BindingAdapter("thumbTint")
fun AIMSeekBar.setThumbTint(color: Int) {
    // mutate() gives this seek bar its own thumb drawable state, so the filter does not spread to
    // other views sharing that drawable; SRC_ATOP tints only the thumb's opaque pixels.
    this.thumb.mutate().colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
}
