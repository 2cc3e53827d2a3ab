package ch.brironex.tv.utils

import android.text.Editable
import android.text.TextWatcher

/**
 * Creates an instance of a [TextWatcher] calling [validate]. [onValid] is called if validate has
 * returned a null value, otherwise [onError] gets the non null value as parameter.
 *
 * @param[validate] Function to call after text has changed.
 * @param[onValid] Function to call if validate has returned a null value.
 * @param[onError] Function to call if validate has returned a non null value.
 */
inline fun validationTextChangedListener(
  crossinline validate: (String) -> String?,
  crossinline onValid: () -> Unit,
  crossinline onError: (String) -> Unit
) = object : TextWatcher {
  // Exactly one of onValid or onError runs on every change, including the first. A null result
  // means valid, and a non-null result is passed to onError as the error text.
  override fun afterTextChanged(s: Editable) =
    validate.invoke(s.toString()).let { if (it == null) onValid.invoke() else onError.invoke(it) }

  override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
