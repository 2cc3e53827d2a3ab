package ch.brironex.tv.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Creates an instance of a [TextWatcher] calling [func] after the text has been changed with the
 * new text as parameter.
 *
 * @param[func] Function to call after text has changed.
 */
inline fun afterTextChangedListener(crossinline func: (String) -> Unit) = object : TextWatcher {
  override fun afterTextChanged(s: Editable) = func(s.toString())
  // TextWatcher requires these two callbacks; only afterTextChanged reports the text.
  override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}

/**
 * Creates an instance of a [TextWatcher] calling [func] after every text change except the first
 * one with the new text as parameter.
 *
 * @param[func] Function to call after the text has been changed, skipping the first change.
 */
inline fun afterTextUpdatedListener(crossinline func: (String) -> Unit) = object : TextWatcher {
  // Counts afterTextChanged calls for this watcher instance only. Adding the same watcher to two
  // fields makes them share one count.
  private var changeCount = 0

  override fun afterTextChanged(s: Editable) {
    // The post-increment compares the old value, so the first call (0) is skipped and calls 1, 2,
    // ... reach func.
    if (changeCount++ > 0) {
      func(s.toString())
    }
  }

  override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}

/**
 * Simpler way to add an after text changed listener.
 *
 * @param[func] Function to call after text has changed.
 */
inline fun EditText.addAfterTextChangedListener(crossinline func: (String) -> Unit) =
  addTextChangedListener(object : TextWatcher {
    override fun afterTextChanged(s: Editable) = func(s.toString())
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
  })

/**
 * Simpler way to add an after text updated listener.
 *
 * @param[func] Function to call after every text change except the first one.
 */
inline fun EditText.addAfterTextUpdatedListener(crossinline func: (String) -> Unit) =
  addTextChangedListener(object : TextWatcher {
    // A new count starts for each watcher added, so each field skips its own first change.
    private var changeCount = 0

    override fun afterTextChanged(s: Editable) {
      // The first change sees 0 and is swallowed. Every later change is forwarded with the full
      // current text.
      if (changeCount++ > 0) {
        func(s.toString())
      }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
  })
