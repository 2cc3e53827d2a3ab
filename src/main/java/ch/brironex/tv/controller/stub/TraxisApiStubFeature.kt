/*
 * Stub feature bound to TraxisRequest, which it reports as its requested request type.
 */
package ch.brironex.tv.controller.stub

import ch.brironex.tv.controller.ApiStubFeature

interface TraxisApiStubFeature : ApiStubFeature<TraxisRequest> {
    override val requestedRequestType: Class<*> get() = TraxisRequest::class.java
}
