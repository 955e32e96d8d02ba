package app.main

import android.content.Context
import com.facebook.FacebookSdk

/** Starts the Facebook SDK for [context] (the minified name of [FacebookSdk.sdkInitialize]). */
@Suppress("DEPRECATION")
fun FacebookSdk.initialize(context: Context) = FacebookSdk.sdkInitialize(context)
