package app.shuffle

import auth.QueueListener

/**
 * Holds a mutable list of item strings and a list of the selected ones.
 */
class ShuffleData : QueueListener<Any>() {

    var items: MutableList<String>                        = ArrayList()
    var selectedItems: MutableList<String>                = ArrayList()
}
