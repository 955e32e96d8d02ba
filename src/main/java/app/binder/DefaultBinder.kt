/*
 * BaseViewModel specialised to Any, adding no members of its own.
 */
package app.binder

import viewmodel.BaseViewModel

class DefaultBinder: BaseViewModel<Any>()
