/*
 * Runs boot-time housekeeping: both methods prune expired cache entries and report an
 * AuthenticationState, and prepareEnvironment also asks Google Play services to install or update
 * the security provider. Neither method returns a Left; any exception is reported as
 * Right(UNDEFINED).
 */
package ch.brironex.tv.domain.repository

import android.content.Context

import ch.brironex.tv.data.sso.exceptions.AuthenticationState
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either

import com.google.android.gms.security.ProviderInstaller

import javax.inject.Inject

interface BootRepository {
    suspend fun prepareEnvironment(): Either<Failure, AuthenticationState>
    suspend fun performCacheReset(): Either<Failure, AuthenticationState>

    class Network @Inject constructor(
        private val cacheRepository: CacheRepository,
        private val context: Context
    ) : BootRepository {
        override suspend fun prepareEnvironment(): Either<Failure, AuthenticationState> {
            return try {
                cleanup()
                // Runs only after cleanup succeeds; if cleanup throws, the provider install is
                // skipped.
                ProviderInstaller.installIfNeeded(context)
                Either.Right(AuthenticationState.INTERIM_OK)
            } catch (e: Exception) {
                Either.Right(AuthenticationState.UNDEFINED)
            }
        }

        override suspend fun performCacheReset(): Either<Failure, AuthenticationState> {
            return try {
                cleanup()
                // Unlike prepareEnvironment, success here reports PROFILE_OK and no provider
                // install is attempted.
                Either.Right(AuthenticationState.PROFILE_OK)
            } catch (e: Exception) {
                Either.Right(AuthenticationState.UNDEFINED)
            }
        }

        private fun cleanup() {
            cacheRepository.eraseExpired()
        }
    }
}
