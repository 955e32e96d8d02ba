/*
 * Gson-mapped market entry. The JSON keys image_url and market_element fill imageUrl and
 * marketElement; id stays 0 and the strings stay null when their keys are absent.
 */
package com.bellavex.model.market

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MarketItem : Serializable {
    var id: Int = 0
    var name: String? = null
    @SerializedName(value = "image_url")
    var imageUrl: String? = null
    @SerializedName(value = "market_element")
    var marketElement: String? = null

    override fun toString(): String {
        return "MarketsItem{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", marketElement='" + marketElement + '\'' +
                '}'
    }
}
