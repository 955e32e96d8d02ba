package events

/**
 * Something that happened, sent to listeners through an [EventDispatcher].
 */
open class Event
