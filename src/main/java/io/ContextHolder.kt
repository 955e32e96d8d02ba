/*
 * Weakly holds the Context that HttpFeedLoader reads; assign before loading.
 */
package io

import android.content.Context
import java.lang.ref.WeakReference

object ContextHolder
{
    lateinit var contextRef: WeakReference<Context>
}
