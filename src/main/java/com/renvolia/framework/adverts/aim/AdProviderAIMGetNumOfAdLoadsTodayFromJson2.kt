package com.renvolia.framework.adverts.aim

import com.google.gson.reflect.TypeToken

/**
 * Gson type token
 * For AdProviderAIM getNumOfAdLoadsToday
 */
class AdProviderAIMGetNumOfAdLoadsTodayFromJson2 : TypeToken<Any>()
