package debug.ui

/**
 * A page of the debug dialog: its title goes on the dialog's toolbar.
 */
interface TitledItem {
    val title: String
}
