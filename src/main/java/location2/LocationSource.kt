/*
 * Declares an empty location contract with a stateless no-op implementation.
 */
package location2

interface LocationSource {
    object NoOpLocationSource : LocationSource
}
