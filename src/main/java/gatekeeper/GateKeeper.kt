/*
 * Immutable name and boolean pair; equality and hashing use both fields.
 */
package gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
