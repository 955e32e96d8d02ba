package com.renvolia.framework.adverts.aim

import com.google.gson.reflect.TypeToken

/**
 * Gson type token
 * For AdProviderAIM recordAdvertLoaded
 */
class AdProviderAIMRecordAdvertLoadedFromJson2 : TypeToken<Any>()
