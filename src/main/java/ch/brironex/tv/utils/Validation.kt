/*
 * The outcome of a validation: empty, valid, or invalid with a string-resource error.
 */
package ch.brironex.tv.utils

import androidx.annotation.StringRes

sealed class Validation {

  object Empty : Validation()
  object Valid : Validation()

  data class Invalid(@StringRes val error: Int) : Validation()
}
