package auth

/**
 * The answer of a sign-in step that finishes later (sign-up, login).
 */
fun interface AsyncCallback<T> {
    fun onComplete(result: T)
}
