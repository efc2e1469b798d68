// Stand-in for the Helpshift support SDK, which no package registry serves.
package com.helpshift

class UnsupportedOSVersionException(message: String) : Exception(message)
