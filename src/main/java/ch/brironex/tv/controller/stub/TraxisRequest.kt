/*
 * Describes a stubbed call by function name and named parameters.
 */
package ch.brironex.tv.controller.stub

data class TraxisRequest(
    val functionName: String,
    val params: Map<String, Any>,
)
