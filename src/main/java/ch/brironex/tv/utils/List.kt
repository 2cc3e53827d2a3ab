package ch.brironex.tv.utils

/**
 * Replaces the [element] at the [index] in an immutable list.
 *
 * @param[index] The index to replace.
 * @param[element] The new element.
 */
fun <T> List<T>.replace(index: Int, element: T): List<T> = subList(0, index).plus(element)
  .plus(subList(index + 1, size))
