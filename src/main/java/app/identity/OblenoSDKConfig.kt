/*
 * Holds an installation id and a player id as an immutable value.
 */
package app.identity

data class OblenoSDKConfig(
    val installationId: String,
    val playerId: String
)
