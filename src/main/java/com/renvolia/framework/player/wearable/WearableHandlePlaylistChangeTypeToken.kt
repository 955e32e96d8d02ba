/*
 * Gson TypeToken subclass whose captured type is Any, which is Java's Object.
 */
package com.renvolia.framework.player.wearable

import com.google.gson.reflect.TypeToken

class WearableHandlePlaylistChangeTypeToken : TypeToken<Any>()
