package com.renvolia.framework.utils.connectivity

import android.content.Context

/** [Context.isWifiOrEthernet] for callers that hold the context as an argument. */
fun isWifiOrEthernet(context: Context): Boolean = context.isWifiOrEthernet()
