package com.renvolia.framework.cast.v3.view.mediarouter

import android.content.Context
import android.util.AttributeSet
import androidx.mediarouter.app.MediaRouteButton

/**
 * The cast button of the toolbar; a MediaRouteButton that takes the theme of the layout it is in.
 */
open class ThemeableMediaRouteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MediaRouteButton(context, attrs)
