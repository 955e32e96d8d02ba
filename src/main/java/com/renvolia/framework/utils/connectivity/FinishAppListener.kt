/*
 * Dialog button handler that finishes the hosting activity and the activities below it with the
 * same affinity.
 */
package com.renvolia.framework.utils.connectivity

import android.content.DialogInterface

class FinishAppListener(val fragment: ConnectivityDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.activity?.finishAffinity()
    }
}
