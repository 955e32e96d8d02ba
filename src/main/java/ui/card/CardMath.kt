package ui.card

import kotlin.math.cos

/**
 * Padding sums for cards that draw their own shadow.
 */
object CardMath {

    /** cos 45°: the part of a corner radius a rounded corner leaves inside its square. */
    val cornerFactor: Double = cos(Math.toRadians(45.0))

    /**
     * The shadow reaches 1.5 times its size below the card; the uncovered corner is added when
     * the content must not overlap it.
     */
    fun calculateVerticalPadding(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float {
        return if (addPaddingForCorners) {
            (maxShadowSize * 1.5f + (1 - cornerFactor) * cornerRadius).toFloat()
        } else {
            maxShadowSize * 1.5f
        }
    }
}
