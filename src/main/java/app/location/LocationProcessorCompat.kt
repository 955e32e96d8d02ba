package app.location

/** Java's String.matches(regex) as the location processing calls it: the whole string matches. */
internal fun String.matches(regex: String): Boolean = matches(Regex(regex))
