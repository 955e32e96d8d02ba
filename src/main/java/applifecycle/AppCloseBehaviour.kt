package applifecycle

import android.app.Activity

/** What happens when the user leaves the app: by back press on the last screen, or by removing its task. */
interface AppCloseBehaviour {

    /** Returns true when the back press was handled (the app closed or asked first). */
    fun handleExitFromBackPress(activity: Activity): Boolean

    fun handleExitFromTaskRemove()
}
