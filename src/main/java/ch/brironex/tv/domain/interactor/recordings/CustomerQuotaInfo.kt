/*
 * Holds a customer's recording quota as total and used minutes.
 */
package ch.brironex.tv.domain.interactor.recordings

data class CustomerQuotaInfo(
    val totalMinutes: Int,
    val usedMinutes: Int,
)
