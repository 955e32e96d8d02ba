package options

/**
 * One entry of a form's option list (e.g. a gender); an empty text is the list's blank entry.
 */
class OptionItem(val text: String?) {

    override fun toString(): String = text ?: ""
}
