package ch.brironex.tv.utils

/**
 * Receiving the simple class name of [this].
 *
 * @receiver [Any]
 */
inline val Any.scn: String
  /**
   * Uses the runtime class, so subclasses report their own name.
   */
  inline get() = javaClass.simpleName
