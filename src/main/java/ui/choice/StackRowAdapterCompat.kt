package ui.choice

import com.renvolia.framework.mvvvm.view.AimButton

/**
 * Greys the choice button out (a look only: the row answers taps either way, as picking and
 * dropping a choice go through the same button).
 */
fun AimButton.setDisabled(disabled: Boolean) {
    alpha = if (disabled) 0.5f else 1f
}
