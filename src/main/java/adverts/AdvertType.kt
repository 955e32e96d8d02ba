package adverts

/**
 * A kind of advert a provider serves (its enum constants carry their serialized names).
 */
interface AdvertType
