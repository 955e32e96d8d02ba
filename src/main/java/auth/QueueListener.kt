package auth

/**
 * Presenter of the forgot-password page, under the name ShuffleData extends.
 */
typealias QueueListener<T> = presenter.BaseAuthPresenter<T>
