package input

/**
 * A text input of the sign-in pages.
 */
interface InputField {

    /**
     * Told when the user starts or finishes editing the field, or clears it.
     */
    interface EditingListener {
        fun onEditingStarted()
        fun onEditingFinished()
        fun onEditingCleared()
    }
}
