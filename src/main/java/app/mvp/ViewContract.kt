package app.mvp

/**
 * Contracts between the simple screens and what drives them.
 */
interface ViewContract {

    /**
     * Marks a screen part (page, row) that a view model drives; it asks nothing of it.
     */
    interface BaseView
}
