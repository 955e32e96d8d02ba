package com.bellavex.model.skipbehaviour

/**
 * How the player's next / previous controls behave for the app's content. The app keeps the
 * player's own behaviour, so it adds nothing to it.
 */
class BellavexSkipBehaviour
