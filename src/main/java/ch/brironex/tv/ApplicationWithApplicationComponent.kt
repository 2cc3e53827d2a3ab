/*
 * Contract for an application object that exposes its ApplicationComponent.
 */
package ch.brironex.tv

import ch.brironex.tv.di.ApplicationComponent

interface ApplicationWithApplicationComponent {
    val applicationComponent: ApplicationComponent
}
