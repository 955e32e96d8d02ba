package request

/**
 * Targeting parameters of an advert request; providers read what they need from subclasses.
 */
open class AdvertParams
