package serialization

/**
 * The name an enum constant is written and read under, instead of the constant's own name.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class SerializedValue(val value: String)
