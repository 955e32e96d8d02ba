package com.renvolia.framework.mvvvm.view

@Suppress("unused")
object EqualizerBarBindings {

    /**
     * JvmStatic lets Java and binding code call this as a static method.
     */
    @JvmStatic
    fun AIMEqualizerBar.attachSeekListener() {
        // Attaches the bar's own change listener without a callback
        setOnSeekBarChangeListener()
    }
}
