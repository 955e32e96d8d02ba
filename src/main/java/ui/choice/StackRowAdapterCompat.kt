package ui.choice

import com.renvolia.framework.mvvvm.view.AimButton

/** Greys the choice button out while its choice is taken, and lets it be tapped again after. */
fun AimButton.setDisabled(disabled: Boolean) {
    isEnabled = !disabled
}
