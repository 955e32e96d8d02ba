package app.datacontext

/**
 * The sign-in flow screens' view model, under the name the account-create screen binds it by.
 */
typealias DataContextViewModel = ep.ViewModelBase
