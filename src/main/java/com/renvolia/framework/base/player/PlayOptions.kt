package com.renvolia.framework.base.player

/**
 * Options for starting a service; callers pass null for the defaults.
 */
open class PlayOptions
