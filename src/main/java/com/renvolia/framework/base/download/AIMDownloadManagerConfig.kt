package com.renvolia.framework.base.download

import config.LifecycleManagerConfig

/** Base of the download manager's config: where files go and whether queued downloads run together. */
open class AIMDownloadManagerConfig : LifecycleManagerConfig() {

    /** PRIVATE keeps files in the app's own storage; PUBLIC puts them where other apps see them. */
    enum class StorageType {
        PRIVATE,
        PUBLIC
    }

    /** PARALLEL starts every queued download at once; SEQUENTIAL one after another. */
    enum class ExecutionMethodType {
        PARALLEL,
        SEQUENTIAL
    }
}
