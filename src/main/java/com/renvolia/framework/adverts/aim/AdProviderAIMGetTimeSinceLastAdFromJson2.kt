package com.renvolia.framework.adverts.aim

import com.google.gson.reflect.TypeToken

/**
 * Gson type token
 * For AdProviderAIM getTimeSinceLastAd
 */
class AdProviderAIMGetTimeSinceLastAdFromJson2 : TypeToken<Any>()
