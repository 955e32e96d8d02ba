/*
 * Holds observable text and visibility, both null until supplied, together with a loading flag.
 */
package app.items

import androidx.lifecycle.MutableLiveData as u
import viewmodel.BaseViewModel

class TextItemModel : BaseViewModel<Any>() {

    var text: u<String>? = null
    val loading = u<Boolean>()
    var visible: u<Boolean>? = null

}
