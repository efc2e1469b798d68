package app.base

/**
 * Something that happened, handed to a reducer with what it carries.
 */
open class Action<T>(val payload: T)
