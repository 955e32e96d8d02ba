/*
 * A ClickableSpan that draws its text underlined. On click it opens the URL at the same index as
 * its own link text, using an ACTION_VIEW intent started from the clicked view's context.
 */
package com.renvolia.framework.mvvvm.view

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import logging.DebugManager as SdkUtils

class LinkSpan(
        private val urls: List<String>,
        private val linkTexts: List<String>,
        private val linkText: String
) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }

    override fun onClick(textView: View) {
        try {
            // indexOf returns the first match, so duplicate link texts all open the first matching
            // URL. A link text that is missing from the list gives -1, and the resulting exception
            // is logged.
            urls[linkTexts.indexOf(linkText)].let { url ->
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                textView.context.startActivity(intent)
            }
        } catch (e: Exception) {
            SdkUtils.logError(this, e)
        }
    }
}
