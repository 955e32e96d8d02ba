package appcontext

/**
 * The application context holder under the package the framework's utilities import it by; the
 * same object as app.cast.AppContextHolder, which UtilsInitializer sets at start-up.
 */
typealias AppContextHolder = app.cast.AppContextHolder
