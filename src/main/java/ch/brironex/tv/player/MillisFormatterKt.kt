package ch.brironex.tv.player

/**
 * Formats these milliseconds with [MillisFormatter], e.g. 3,723,000 gives "1:02:03".
 */
fun Long.getMillisFormatted(): String = MillisFormatter.INSTANCE.format(this)
