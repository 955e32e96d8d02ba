/*
 * Gson-mapped redirect entry pairing a market id, read from the market_id key and 0 when missing,
 * with its upgrade url.
 */
package com.bellavex.model.marketupgrade

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MarketUpgradeItem : Serializable {
    @SerializedName(value = "market_id") var marketId: Int = 0
    var url: String? = null

    override fun toString(): String {
        return "MarketRedirectItem{" +
                "marketId='" + marketId + '\'' +
                ", url='" + url + '\'' +
                '}'
    }
}
