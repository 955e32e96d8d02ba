/*
 * A Gson type token that supplies the LastKnownService type for deserialization.
 */
package com.renvolia.framework.player

import com.google.gson.reflect.TypeToken

internal class LastKnownServiceTypeToken: TypeToken<LastKnownService>()
