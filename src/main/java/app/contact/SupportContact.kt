/*
 * Supplies a default support email recipient and no subject, and subclasses may override both.
 */
package app.contact

open class SupportContact {

    open val emails = arrayOf("qa@mail.example")
    open val subject: String? = null

}
