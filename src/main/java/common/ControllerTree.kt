package common

import timber.log.Timber

/** The log tree the application plants at start. */
class ControllerTree : Timber.DebugTree()
