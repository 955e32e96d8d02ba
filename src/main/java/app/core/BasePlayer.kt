/*
 * Abstract base extending i, with its config type bounded by AppBootstrap.
 */
package app.core

import com.renvolia.framework.base.player.Player2 as i

abstract class BasePlayer<PConfig : AppBootstrap> : i
