package listing

/**
 * The forgot-password screen's view model base, under the name ObjectListAdapter extends.
 */
typealias BaseListAdapter<T> = model.BaseModel<T>
