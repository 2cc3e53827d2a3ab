/*
 * Stores Parcelable fragment property values in the arguments Bundle under InstanceProperty's key;
 * putInBundle writes the inherited cached value field, not an argument.
 */
package ch.brironex.tv.data.utils

import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment

/**
 * Delegates which allow storing Parcelable values in fragments.
 */
class ParcelableInstance<V : Parcelable> : InstanceProperty<Fragment, V>() {
    override fun getFromBundle(bundle: Bundle, key: String): V? = bundle.getParcelable(key)
    override fun putInBundle(bundle: Bundle, key: String) = bundle.putParcelable(key, value)
}
