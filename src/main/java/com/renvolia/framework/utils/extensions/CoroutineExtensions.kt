/*
 * Runs a block on the IO dispatcher, either as a job that returns nothing or as a Deferred result;
 * the nested coroutineScope stays open until the block's children finish.
 */
package com.renvolia.framework.utils.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.startJob(block: suspend CoroutineScope.() -> Unit) {
    launch(Dispatchers.IO) {
        coroutineScope {
            block()
        }
    }
}

fun <T> CoroutineScope.startTaskAsync(block: suspend CoroutineScope.() -> T): Deferred<T> {
    return async(Dispatchers.IO) {
        coroutineScope {
            block()
        }
    }
}
