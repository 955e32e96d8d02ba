/*
 * Wraps a lambda as a LiveData Observer and passes every value to it unchanged.
 */
package com.renvolia.framework.utils.androidauto

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (t: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hash follow the wrapped function, so two wrappers around the same lambda
     * instance count as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            val l = other.functionDelegate
            this.function == l
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
