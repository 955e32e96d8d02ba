package ui.card

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A card's rounded background with room for its shadow. Changing the radius or a padding flag
 * takes effect at the next [updateShader].
 */
class CardBackground(color: Int = Color.WHITE, var radius: Float = 0f, var shadowSize: Float = 0f) : Drawable() {

    var compatPadding = false
    var preventCorner = true

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val cardBounds = RectF()

    /**
     * Lays the card inside [bounds] (the drawable's own bounds when null), leaving the shadow's
     * room on each side.
     */
    fun updateShader(bounds: Rect?) {
        val area = bounds ?: getBounds()
        val inset = if (compatPadding) shadowSize else 0f
        cardBounds.set(area.left + inset, area.top + inset, area.right - inset, area.bottom - inset)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateShader(bounds)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(cardBounds, radius, radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
