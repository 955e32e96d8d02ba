/*
 * Concrete BaseTypedFragment whose typed item may be any object.
 */
package common

import base.BaseTypedFragment

class DefaultObjectFragment : BaseTypedFragment<Any>()
