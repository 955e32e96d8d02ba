package config

import android.os.Binder

/**
 * Declared contravariant: a binder typed to a supertype can stand in for one typed to a subtype.
 */
abstract class ConfigBinder<in WConfig>: Binder() {
}
