/*
 * Holds observable title text and a loading flag that starts false.
 */
package app.items

import androidx.lifecycle.MutableLiveData as u
import viewmodel.BaseViewModel

class TitleTextModel : BaseViewModel<Any>() {

    var title = u<String>()
    val loading = u<Boolean>(false)

}
