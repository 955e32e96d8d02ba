package com.bellavex.model.contact

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.bellavex.model.shows.ContactsItem
import com.bellavex.model.shows.ShowItem
import logging.DebugManager as SdkUtils

/**
 * Lets the listener contact a show the way it offers: a WhatsApp message, a text message or its
 * Twitter page, in the app on the device that handles it.
 */
object ContactManager {

    /**
     * Opens the app for this way of contact, addressed to the show. Nothing happens with no
     * activity, no address, or no app on the device that handles it.
     */
    fun contact(activity: Activity?, show: ShowItem, type: ContactsItem.Type, address: String?) {
        if (activity == null || address.isNullOrBlank()) return
        SdkUtils.logDebug(this, "contact(${show.title}, $type)")
        val value = address.trim()
        val intent = when (type) {
            ContactsItem.Type.WHATSAPP ->
                Intent(Intent.ACTION_VIEW, Uri.parse("whatsapp://send?phone=" + Uri.encode(value.filter { it.isDigit() || it == '+' })))
            ContactsItem.Type.TEXT ->
                Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(value)))
            ContactsItem.Type.TWITTER ->
                Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + Uri.encode(value.removePrefix("@"))))
            // The show's contact dialog offers only the three above.
            else -> return
        }
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            SdkUtils.logWarning(this, "No app to contact by $type")
        }
    }
}
