/*
 * Holds a context and a mutable list of menu items that starts empty.
 */
package app.menu

import android.content.Context
import app.menumodel.MenuItem

class MenuData(val context: Context) {

    val items = ArrayList<MenuItem>()

}
