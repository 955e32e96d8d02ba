package cast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

/**
 * The cast options CastContext.getSharedInstance asks for (named in the manifest): the receiver
 * application of the cast player's settings.
 */
class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions =
        CastOptions.Builder().setReceiverApplicationId(CastPlayerConfig().castApplicationId).build()

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null
}
