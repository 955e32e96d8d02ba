package app.menumodel

import android.view.View

/**
 * One entry of the video player's menu: its label and what a tap on it does.
 */
class MenuItem(val text: String, val onClickListener: View.OnClickListener? = null)
