/*
 * Provides an MD5 hex digest for strings, and a color parser that caches successful results and
 * falls back to black.
 */
package com.renvolia.framework.utils.extensions

import android.graphics.Color
import java.security.MessageDigest

private val colorCache = hashMapOf<String, Int>()

fun String.md5(): String {
    val bytes = MessageDigest.getInstance("MD5").digest(this.toByteArray())
    return bytes.joinToString("") {
        // Masking makes the byte unsigned, and padding keeps two hex digits per byte.
        val hex = Integer.toHexString(0xFF and it.toInt())
        if (hex.length == 1) "0" + hex else hex
    }
}

fun String.parseColor(): Int {
    val fallback = Color.BLACK
    // Failed parses are not cached.
    return colorCache[this]
        ?: try {
            colorCache[this] = Color.parseColor(this); colorCache[this]
        } catch (e: IllegalArgumentException) {
            fallback
        } catch (e: StringIndexOutOfBoundsException) {
            fallback
        }
        ?: fallback
}
