package ui.card

import android.graphics.drawable.Drawable
import androidx.cardview.widget.CardView

/**
 * What a card's shadow code needs of the card it draws for: its background, the card view itself
 * and a way to set the padding the shadow takes.
 */
interface CardDelegate {

    /** The card's background, a [CardBackground] on cards that draw their own shadow. */
    val a: Drawable?

    /** The card view this delegate belongs to. */
    val `this$0`: CardView

    /** Sets the padding the shadow takes on each side. */
    fun a(left: Int, top: Int, right: Int, bottom: Int)
}
