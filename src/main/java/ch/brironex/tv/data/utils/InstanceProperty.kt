/*
 * Backs fragment properties with an in-memory field plus the fragment's arguments Bundle under the
 * key "InstanceState_" and the property name, so a read still succeeds from arguments when the
 * field is null; subclasses supply only the typed Bundle read and write.
 */
package ch.brironex.tv.data.utils

import android.os.Bundle

import androidx.fragment.app.Fragment

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegates which allow storing values in fragments, backed by the fragment arguments.
 */
abstract class InstanceProperty<T : Fragment, V> : ReadWriteProperty<T, V> {
    var value: V? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        var realValue = value
        // With no cached value and no arguments, null is returned through the unchecked cast to V.
        if (realValue == null) {
            val bundle = thisRef.arguments
            realValue = bundle?.let { getFromBundle(it, getKey(property)) }
        }
        return realValue as V
    }

    override fun setValue(thisRef: T, property: KProperty<*>, value: V) {
        // Assigned first because putInBundle writes this field rather than a parameter.
        this.value = value
        val bundle = thisRef.arguments ?: Bundle()
        putInBundle(bundle, getKey(property))
        thisRef.arguments = bundle
    }

    private fun getKey(property: KProperty<*>) = "InstanceState_${property.name}"

    abstract fun getFromBundle(bundle: Bundle, key: String): V?

    abstract fun putInBundle(bundle: Bundle, key: String)
}
