/*
 * Contract for looking up, listing and replacing per-service API base URLs.
 */
package ch.brironex.tv

import kotlin.reflect.KClass

interface RouterApi {
    fun getBaseUrl(serviceClass: KClass<out Any>): String
    fun getServicesWithBaseUrls(): Map<KClass<out Any>, String>
    fun mapApis(serviceUrls: Map<String, String>)
}
