package com.renvolia.framework.base.consent

/**
 * A consent provider (ConsentManager for Didomi), set up with a config of type [Config]: it starts
 * its consent SDK on [initialise] and tells its listeners through AIMConsentEvents.
 */
abstract class ConsentProvider<Config> {

    /** Starts the consent SDK; listeners get INIT once it is ready. */
    abstract fun initialise()
}
