/*
 * Receives onRowCleared from a queue row holder's onRefresh through its dragListener.
 */
package app.queue

interface RowCallback {

    fun onRowCleared()
}
