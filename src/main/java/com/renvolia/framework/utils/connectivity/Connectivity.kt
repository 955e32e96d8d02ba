package com.renvolia.framework.utils.connectivity

import android.content.Context

/** True when the device has a network that can reach the internet. */
fun isConnected(context: Context): Boolean = context.isOnline()
fun isOnline(context: Context): Boolean = context.isOnline()
