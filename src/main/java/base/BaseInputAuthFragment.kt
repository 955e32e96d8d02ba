package base

/**
 * A sign-in flow page with input fields, under the name PasswordFragment extends.
 */
typealias BaseInputAuthFragment = BaseAuthFragment
