package com.renvolia.framework.utils.extensions

import android.text.Html

/** The text with its HTML entities (`&amp;`, `&#39;` …) turned back into characters. */
fun String.htmlDecoded(): String = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY).toString()
