package extension

/**
 * Extra player settings an app may add to its PlayerConfig; none are defined by the framework.
 */
interface PlayerConfigExtension
