/*
 * Makes a plain string clickable on an AIMLinkTextView. Each link text found in the string gets a
 * LinkSpan over its characters, and the view is switched to LinkMovementMethod so that taps reach
 * those spans.
 */
package com.renvolia.framework.mvvvm.view

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod

@Suppress("unused")
object LinkTextBinder {

    @JvmStatic
    fun AIMLinkTextView.linkify(urls: List<String>?, linkTexts: List<String>?, text: String?) {

        // The lists must be non-empty and equal in length, and the text must be non-null. If any
        // check fails, the view's text and movement method are left unchanged.
        if (!urls.isNullOrEmpty() && !linkTexts.isNullOrEmpty() &&
                urls.count() == linkTexts.count() && text != null) {

            var spannableString = SpannableString(text)
            linkTexts.forEach { linkText ->

                val startIndex = text.indexOf(linkText)
                // Only the first occurrence of each link text is linked. A link text that does not
                // appear in the text is skipped.
                if (startIndex >= 0) {
                    spannableString.setSpan(LinkSpan(urls, linkTexts, linkText),
                            startIndex, startIndex + linkText.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            // Without LinkMovementMethod, taps on ClickableSpans are not delivered.
            movementMethod = LinkMovementMethod.getInstance()
            setText(spannableString)
        }
    }
}
