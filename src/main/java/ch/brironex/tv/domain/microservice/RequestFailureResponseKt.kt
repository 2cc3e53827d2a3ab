/*
 * Converts the wire response into a RequestFailure, inferring its action.
 */
@file:JvmName("RequestFailureResponseKt")

package ch.brironex.tv.domain.microservice

fun RequestFailureResponse.toRequestFailure() =
    RequestFailure(status, title, detail, hint, inferAction())
