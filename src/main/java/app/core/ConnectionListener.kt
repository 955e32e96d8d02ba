/*
 * Two callbacks, for losing and for regaining a connection.
 */
package app.core

interface ConnectionListener {
    fun onDisconnected()
    fun onConnected()
}
