package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The framework's web view, base of NestedScrollWebView. */
open class AIMWebView(context: Context?, attrs: AttributeSet?) : WebView(context, attrs)
