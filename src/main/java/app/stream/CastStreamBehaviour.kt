package app.stream

/** The stream choice rules under the name the player's network handler gives them; the same interface as player.events.CastStreamBehaviour. */
typealias CastStreamBehaviour = player.events.CastStreamBehaviour
