package app.core

import com.renvolia.framework.base.player.i

/**
 * Base for players, typed by the AppBootstrap subclass they are configured with.
 */
abstract class BasePlayer<PConfig : AppBootstrap> : i
