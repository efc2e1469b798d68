package app.state

/** Something that happened, carrying its result to a reducer that folds it into the screen's state. */
open class Action<T>(val payload: T)
