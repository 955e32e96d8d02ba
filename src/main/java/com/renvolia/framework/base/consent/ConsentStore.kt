package com.renvolia.framework.base.consent

/**
 * The store that holds the user's consent string (read by the ad player to pass it to the ad
 * server). It is the app's consent data source under the framework's name.
 */
typealias ConsentStore = consentdata.ConsentDataSource
