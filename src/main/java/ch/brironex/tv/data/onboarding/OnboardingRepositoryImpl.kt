/*
 * Combines server announcements with locally stored onboardings for the current contract and
 * routes seen-status changes to local storage, the server, or both. Every operation first requires
 * a non-blank contract ID from PermRepository and returns a Left failure otherwise. Remote calls
 * go through safeCallToApi, whose transform turns the Retrofit response into the domain result.
 * getOnboardingById reuses the full list fetch.
 */
package ch.brironex.tv.data.onboarding

import ch.brironex.tv.RouterApi
import ch.brironex.tv.controller.CoreFeatureSet
import ch.brironex.tv.controller.FeatureController
import ch.brironex.tv.data.SafeCallToApi
import ch.brironex.tv.data.onboarding.model.OnboardingItem
import ch.brironex.tv.data.onboarding.model.OnboardingResponseItem
import ch.brironex.tv.data.utils.ApiCaller
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.repository.LocalOnboardingRepository
import ch.brironex.tv.domain.repository.PermRepository
import javax.inject.Inject
import javax.inject.Provider

class OnboardingRepositoryImpl @Inject constructor(
    private val permRepository: PermRepository,
    private val routerApi: RouterApi,
    private val apiProvider: Provider<OnboardingApi>,
    private val appVersionProvider: AppVersionProvider,
    private val localOnboardingRepository: LocalOnboardingRepository,
    private val featureController: FeatureController,
    apiCaller: ApiCaller,
) : SafeCallToApi(apiCaller), OnboardingRepository {

    /**
     * Resolved from the provider on first use and reused for every later call.
     */
    private val api by lazy { apiProvider.get() }

    override suspend fun getOnboardings(): Either<Failure, List<OnboardingItem>> {
        val contractId = permRepository.contractId
        if (contractId.isBlank()) return Either.Left(Failure.fromException(IllegalStateException("No contract ID available")))

        val appVersion = appVersionProvider.getAppVersion()

        // Each item's page URL is built from the base URL, so a missing one fails before any
        // request is made.
        val baseUrl = routerApi.getBaseUrl(OnboardingApi::class)
            ?: return Either.Left(Failure.fromException(IllegalStateException("No base URL available")))
        // Local items are read before the request whatever the feature flag says; they are only
        // dropped later in transform.
        val localOnboardings = localOnboardingRepository.getLocalOnboardings(contractId)

        return safeCallToApi(
            apiCall = { api.getOnboardings(contractId, appVersion, DeviceType) },
            transform = {
                val remoteOnboardings = it.body()?.map { response ->
                    response.toDomain(OnboardingApi.apiVersion, contractId, baseUrl)
                } ?: emptyList()

                remoteOnboardings + if (featureController.isFeatureEnabled(CoreFeatureSet.ShowLocalOnboardings)) {
                    // Remote items come first, and a null body yields no remote items; only unseen
                    // local items are appended, and only when ShowLocalOnboardings is enabled.
                    localOnboardings.filterNot { it.wasSeen }
                } else {
                    emptyList()
                }
            },
        )
    }

    override suspend fun getOnboardingById(id: String): Either<Failure, OnboardingItem> {
        val onBoardings = getOnboardings()
        // A failed fetch is passed on unchanged; otherwise the first item with a matching id wins,
        // and no match gives a NoSuchElementException failure.
        if (onBoardings.isLeft) return Either.Left(onBoardings.left)
        return onBoardings.right.firstOrNull { it.id == id }
            ?.let { Either.Right(it) }
            ?: Either.Left(Failure.fromException(NoSuchElementException("No element with id=$id")))
    }

    /**
     * Non-local items are marked through the API, sending an empty announcement ID when
     * remotePageId is null.
     */
    override suspend fun markOnboardingAsSeen(onboardingItem: OnboardingItem): Either<Failure, Unit> =
        permRepository.contractId.let { contractId ->
            when {
                contractId.isBlank() ->
                    Either.Left(Failure.fromException(IllegalStateException("No contract ID available")))
                // Local items are marked in local storage only and always report success.
                onboardingItem.isLocal -> {
                    localOnboardingRepository.markOnboardingAsSeen(onboardingItem, contractId)
                    Either.Right(Unit)
                }
                else -> safeCallToApi(
                    apiCall = {
                        api.setAnnouncementSeen(
                            contractId = contractId,
                            announcementId = onboardingItem.remotePageId.orEmpty(),
                        )
                    },
                    transform = {},
                )
            }
        }

    override suspend fun deleteAllOnboardingsSeenStatus(): Either<Failure, Unit> =
        permRepository.contractId.let { contractId ->
            if (contractId.isBlank()) Either.Left(Failure.fromException(IllegalStateException("No contract ID available"))) else {
                // Local seen status is cleared before the request, so it stays cleared even when
                // the API call fails; the result reflects only that call.
                localOnboardingRepository.deleteOnboardingStatus(contractId)
                safeCallToApi(
                    apiCall = { api.deleteSeenAnnouncements(contractId) },
                    transform = {},
                )
            }
        }

    /**
     * For example, contract 42 and page intro give
     * <baseUrl>/v002/contracts/42/announcements/intro.
     */
    private fun OnboardingResponseItem.toDomain(
        apiVersion: String,
        contractId: String,
        baseUrl: String,
    ) = OnboardingItem(
        url = "$baseUrl/$apiVersion/contracts/$contractId/announcements/${page}",
        false,
        remotePageId = id,
    )

    companion object {

        const val SEEN_ON_BOARDINGS_KEY = "SEEN_ON_BOARDINGS_KEY"

        // Sent as the deviceType query parameter on every list request.
        const val DeviceType = "android"
    }
}
