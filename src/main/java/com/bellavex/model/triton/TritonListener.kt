/*
 * Callbacks for when an ad finishes and for moving on to the next item.
 */
package com.bellavex.model.triton

import media.StreamService

interface TritonListener {

    fun adFinished(ads : StreamService?)
    fun playNext()

}
