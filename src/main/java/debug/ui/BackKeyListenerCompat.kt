package debug.ui

import androidx.fragment.app.FragmentManager

/**
 * The minified name the debug dialog's back handling calls: pops the top child screen at once and
 * tells whether there was one to pop.
 */
internal fun FragmentManager.S(): Boolean = popBackStackImmediate()
