/*
 * Wraps an optional callback as a non-null function, forwarding both arguments only when that
 * callback exists.
 */
package com.obleno.obfuscated.d

class BoolStringCallback(private val callback: Function2<Boolean, String, Unit>?) : Function2<Boolean, String, Unit> {
    override fun invoke(result: Boolean, error: String) {
        callback?.invoke(result, error)
    }
}
