/*
 * Stores String fragment property values in the fragment arguments, written with putSerializable
 * and read back with getString under the same key.
 */
package ch.brironex.tv.data.utils

import android.os.Bundle

import androidx.fragment.app.Fragment

class StringInstance : InstanceProperty<Fragment, String>() {
    override fun getFromBundle(bundle: Bundle, key: String): String? = bundle.getString(key)
    override fun putInBundle(bundle: Bundle, key: String) = bundle.putSerializable(key, value)
}
