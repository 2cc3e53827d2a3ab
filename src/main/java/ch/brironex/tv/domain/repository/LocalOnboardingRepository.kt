/*
 * Gives per-contract access to local onboarding pages and to the record of which pages were seen.
 */
package ch.brironex.tv.domain.repository

import ch.brironex.tv.data.onboarding.model.OnboardingItem

interface LocalOnboardingRepository {
    fun getLocalOnboardings(contractId: String): List<OnboardingItem>

    fun markOnboardingAsSeen(onboardingItem: OnboardingItem, contractId: String)

    fun deleteOnboardingStatus(contractId: String)
}
