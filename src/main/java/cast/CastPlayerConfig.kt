package cast

import com.google.android.gms.cast.CastMediaControlIntent

/**
 * Settings of the cast player.
 *
 * @property castApplicationId the receiver application the cast devices run; the default media
 * receiver unless the app has its own
 */
class CastPlayerConfig(
    val castApplicationId: String = CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID
)
