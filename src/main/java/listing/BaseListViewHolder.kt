package listing

/**
 * The password screen's view model base, under the name ObjectListViewHolder extends.
 */
typealias BaseListViewHolder<T> = model.BaseModel<T>
