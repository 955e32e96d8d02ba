package adverts

import media.StreamService
import request.AdvertParams

/**
 * A source of adverts (splash screens, banners, audio pre-rolls) for a service.
 *
 * @param T the kind of listener told about the adverts found
 */
abstract class AdProvider<T> {

    /** Asks for an advert for the service; the result, if any, goes to the provider's listeners. */
    abstract fun requestAdvert(params: AdvertParams?, service: StreamService)
}
