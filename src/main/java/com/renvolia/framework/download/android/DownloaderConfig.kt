/*
 * Configuration for DownloadProviderAndroid; system download notifications stay hidden.
 */
package com.renvolia.framework.download.android

import com.swrve.sdk.j0_2

class DownloaderConfig : j0_2()  {
    val showNotifications = false
}
