package callback

import android.util.Pair
import com.bellavex.model.database.DatabaseManagerFactory
import com.bellavex.view.activity.digicellogin.DigicelLoginActivity
import com.bellavex.view.activity.digicellogin.stopProcess
import java.util.function.Consumer

/**
 * Receives the user token the telco login screen asked for. With a token the user is read again
 * from the API: a user that carries a telco id is logged in, and the screen finishes the process;
 * without a token, or without a telco id, the screen opens the telco's login page instead.
 * requestCode is not used.
 */
class DigicelRefreshCallback(val activity: DigicelLoginActivity, val requestCode: Int) : Consumer<Pair<Int?, String?>> {

    override fun accept(token: Pair<Int?, String?>) {
        if (token.second.isNullOrEmpty()) {
            activity.runOnUiThread { activity.showError() }
            return
        }
        DatabaseManagerFactory.database.refreshUserFromAPI { user ->
            activity.runOnUiThread {
                if (user?.digicelId != null) activity.stopProcess(true) else activity.showError()
            }
        }
    }
}
