/*
 * Process-wide mutable device ID string, null until some caller assigns it.
 */
package ch.brironex.tv.data.utils

object CoreModuleDeviceIDHolder {
    var id: String? = null
}
