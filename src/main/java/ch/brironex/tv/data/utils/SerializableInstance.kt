/*
 * Stores Serializable fragment property values in the arguments Bundle; reads cast the returned
 * object to V unchecked, so a mismatched stored type fails only where the value is used.
 */
package ch.brironex.tv.data.utils

import android.os.Bundle

import androidx.fragment.app.Fragment

import java.io.Serializable

/**
 * Delegates which allow storing Serializable values in fragments.
 */
class SerializableInstance<V : Serializable> : InstanceProperty<Fragment, V>() {
    @Suppress("UNCHECKED_CAST")
    override fun getFromBundle(bundle: Bundle, key: String): V? = bundle.getSerializable(key) as V?
    override fun putInBundle(bundle: Bundle, key: String) = bundle.putSerializable(key, value)
}
