package app.callbacks

/**
 * Callback a foreground media service is configured with (ServiceConfig.callback); the service
 * keeps it as given and no member is called on it yet.
 */
interface ServiceCallback
