/*
 * Reports each use case run to a shared CombinedIdlingResources. setAsBusy registers a fresh
 * identifier and returns it, and the caller must pass that identifier back to setAsIdle.
 */
package ch.brironex.tv.domain.interactor

import ch.brironex.tv.extension.CombinedIdlingResources
import java.util.UUID
import javax.inject.Inject

abstract class ResourceIdlingUseCase {
    @Inject
    lateinit var resourcesIdler: CombinedIdlingResources

    private fun getUseCaseName() = javaClass.simpleName

    /**
     * A random UUID keeps overlapping runs of the same use case distinct.
     */
    private fun generateId(): String {
        return "Busy__${getUseCaseName()}__${UUID.randomUUID()}"
    }

    fun setAsBusy(): String {
        val busyIdentifier = generateId()
        resourcesIdler.setAsBusy(busyIdentifier) { "Starting use case '${getUseCaseName()}'" }
        return busyIdentifier
    }

    fun setAsIdle(busyIdentifier: String) {
        resourcesIdler.setAsIdle(busyIdentifier) { "Finishing use case '${getUseCaseName()}'" }
    }
}
