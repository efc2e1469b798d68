package plugins

/** The map part that shows the user's position on the map. */
interface LocationPlugin
