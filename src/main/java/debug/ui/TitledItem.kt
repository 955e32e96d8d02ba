/*
 * Supplies a toolbar title; the debug dialog casts its top child to this.
 */
package debug.ui

interface TitledItem {

    val title: String
}
