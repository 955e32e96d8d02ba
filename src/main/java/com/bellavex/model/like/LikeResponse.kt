/*
 * Holds the parsed list of likes, empty until data is assigned.
 */
package com.bellavex.model.like

class LikeResponse {
    var data: ArrayList<LikeItem> = ArrayList()
}
