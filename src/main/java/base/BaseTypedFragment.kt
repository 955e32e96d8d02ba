package base

/**
 * The email verification screen's view model base, under the name DefaultObjectFragment extends.
 */
typealias BaseTypedFragment<T> = model.BaseModel<T>
