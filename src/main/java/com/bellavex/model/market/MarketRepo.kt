/*
 * Holds the market list in a MutableLiveData, filled once by init from a JSON file bundled as a
 * raw resource rather than from the network. clearDown and stopMarketFeed act only if a feed has
 * been set.
 */
package com.bellavex.model.market

import androidx.lifecycle.MutableLiveData as u
import app.helpers.TransitionEvent as ParserHelpers
import logging.DebugManager as SdkUtils
import com.bellavex.App as AppInstance
import com.bellavex.model.CommunicorpHeader
import com.google.gson.GsonBuilder as d_2
import ie.communicorp.bellavex.R
import java.io.BufferedReader
import java.io.InputStreamReader

object MarketRepo : CommunicorpHeader() {

    var feed: MarketFeed? = null
        private set

    var markets: u<List<MarketItem>> = u()

    fun clearDown() {
        stopMarketFeed()
    }

    fun init() {
        SdkUtils.logFine(this, "init()")
        // Returns without touching markets if there is no session or context yet; because setValue
        // is used, init must run on the main thread.
        val stream = AppInstance.session?.context?.resources?.openRawResource(R.raw.markets) ?: return
        markets.setValue(
            ParserHelpers.readJson(
                d_2(),
                intArrayOf(128),
                BufferedReader(InputStreamReader(stream)),
                MarketResponse::class.java
            ).data
        )
    }

    fun stopMarketFeed() {
        feed?.stopFeed()
    }

}
