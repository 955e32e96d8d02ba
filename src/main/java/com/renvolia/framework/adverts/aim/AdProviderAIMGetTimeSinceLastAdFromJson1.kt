package com.renvolia.framework.adverts.aim

import com.google.gson.reflect.TypeToken

/**
 * Gson type token
 * For AdProviderAIM getTimeSinceLastAd
 */
class AdProviderAIMGetTimeSinceLastAdFromJson1 : TypeToken<Any>()
