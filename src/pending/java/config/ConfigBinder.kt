package config

import android.os.Binder
import com.swrve.sdk.v0_2

/**
 * Declared contravariant: a binder typed to a supertype can stand in for one typed to a subtype.
 */
abstract class ConfigBinder<in WConfig: v0_2>: Binder() {
}
