package an

import com.renvolia.framework.base.core.startup.AIMFrameworkStartupCallback

/** A framework part started once with its config (Core); the callback hears how the start ended. */
interface CoreLifecycle<Config> {
    fun isInitialised(): Boolean

    fun init(config: Config, startupCallback: AIMFrameworkStartupCallback)
}
