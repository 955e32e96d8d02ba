package mvvm

/**
 * Base of the feed's row view models: the row's holder is the view, and the adapter clears the
 * model itself when the row is recycled, so onCleared is public here.
 */
open class BaseViewModel<C : BaseViewModel.Callback> : viewmodel.BaseViewModel<C>() {

    /**
     * What a row's holder offers its view model; each row adds the clicks it reports.
     */
    interface Callback

    public override fun onCleared() {
        super.onCleared()
    }
}
