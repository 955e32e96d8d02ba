// Stands in for the bundled ad SDK's streaming manager (com.obleno, served by no registry). Its ad
// request finds no ad: play() hands the stream URL, without ad breaks, to the settings' player.
package com.obleno.core.streaming

import android.net.Uri
import com.ad.core.streaming.AdManagerStreamingSettings
import com.ad.core.streaming.AdStreamManager
import java.util.concurrent.CopyOnWriteArrayList

class OblenoAdStreamManager(private val settings: AdManagerStreamingSettings) : AdStreamManager {
    private val listeners = CopyOnWriteArrayList<AdStreamManager.Listener>()

    override fun addListener(listener: AdStreamManager.Listener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun removeListener(listener: AdStreamManager.Listener) {
        listeners.remove(listener)
    }

    override fun play(url: String) {
        listeners.forEach { it.willStartPlayingUrl(this, Uri.parse(url)) }
        settings.adPlayerInstance?.load(url)
    }
}
