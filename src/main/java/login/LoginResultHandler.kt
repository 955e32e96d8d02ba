package login

import account.ShuffleUserBase
import java.util.function.Consumer
import user.account.ShuffleEmailRequest

/**
 * Hands the user refreshed from the API back to the flow that asked for it. Kind 3, the only one
 * used, is the email-verification request: it takes the refreshed user (a null result keeps the
 * user it has) and stops showing progress.
 */
class LoginResultHandler(private val real: Any, private val idx: Int) : Consumer<Any?> {

    override fun accept(arg: Any?) {
        if (idx == 3) {
            (real as ShuffleEmailRequest).run {
                (arg as ShuffleUserBase?)?.let { emailUser = it }
                setLoading(false)
            }
        }
    }
}
