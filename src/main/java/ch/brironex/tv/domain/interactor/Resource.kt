/*
 * Holds one of three states: loaded data, loading without data, or a Failure.
 */
package ch.brironex.tv.domain.interactor

import ch.brironex.tv.domain.exception.Failure

sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()
    class Loading<out T> : Resource<T>()
    data class Error<out T>(val failure: Failure) : Resource<T>()
}
