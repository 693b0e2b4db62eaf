package common

/**
 * The kind of an app event that AppEvents.EventSpec names.
 */
interface EventType
