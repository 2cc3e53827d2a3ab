/*
 * Contract for the application object: exposes its core component, Android context, DRM identifier
 * and device.
 */
package ch.brironex.tv.domain

import android.content.Context
import ch.brironex.tv.data.authentication.model.Device
import ch.brironex.tv.di.CoreComponent

interface AbstractApplication {
    fun coreComponent(): CoreComponent
    val context: Context
    val drmId: String
    val device: Device
}
