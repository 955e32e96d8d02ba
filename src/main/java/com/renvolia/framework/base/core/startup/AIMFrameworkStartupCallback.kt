package com.renvolia.framework.base.core.startup

/** Hears how the framework's start (Core.init) ended. */
interface AIMFrameworkStartupCallback {
    enum class Status {
        /** The config loaded and the framework started now. */
        STATUS_INITIALISED,

        /** The framework had started before; nothing was started again. */
        ALREADY_INITIALISED,

        /** The config could not be loaded or parsed. */
        STATUS_UNEXPECTED_ERROR
    }

    fun onCompleteWithStatus(status: Status)
}
