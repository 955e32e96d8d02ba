package com.bellavex.model.share

import android.content.Context
import android.content.Intent
import com.bellavex.model.publishers.PublisherItem
import ie.communicorp.bellavex.R
import session.AppSession

/**
 * Shares the app, or a publisher, through the device's share sheet.
 */
object ShareManager {

    /** Shares a link to the app in the store. */
    fun share() {
        val context = AppSession.getContext() ?: return
        val link = "https://play.google.com/store/apps/details?id=" + context.packageName
        send(context, context.getString(R.string.data_share_app_text, link))
    }

    /** Shares a publisher: its share link, or its name when it has none. */
    fun share(publisher: PublisherItem) {
        val context = AppSession.getContext() ?: return
        val text = publisher.shareUrl ?: publisher.title ?: return
        send(context, text)
    }

    private fun send(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(intent, context.getString(R.string.data_share_title))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
