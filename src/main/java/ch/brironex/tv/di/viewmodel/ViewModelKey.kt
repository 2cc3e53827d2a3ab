package ch.brironex.tv.di.viewmodel

import androidx.lifecycle.ViewModel
import dagger.MapKey
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.PROPERTY_GETTER
import kotlin.annotation.AnnotationTarget.PROPERTY_SETTER
import kotlin.reflect.KClass

/**
 * Dagger Multibinding [MapKey] for associating a [ViewModel] with a key in a [Map].
 */
@MapKey
@Target(FUNCTION, PROPERTY_SETTER, PROPERTY_GETTER)
annotation class ViewModelKey(val value: KClass<out ViewModel>)
