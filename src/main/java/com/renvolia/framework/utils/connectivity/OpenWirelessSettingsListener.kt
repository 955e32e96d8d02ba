/*
 * Dialog button handler that opens the system wireless settings screen through the connectivity
 * dialog fragment, whichever button was pressed.
 */
package com.renvolia.framework.utils.connectivity

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

class OpenWirelessSettingsListener(val fragment: ConnectivityDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
    }
}
