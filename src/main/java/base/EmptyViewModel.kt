/*
 * A BaseModel over Any that adds no fields or behaviour of its own.
 */
package base

import model.BaseModel

class EmptyViewModel : BaseModel<Any>()
