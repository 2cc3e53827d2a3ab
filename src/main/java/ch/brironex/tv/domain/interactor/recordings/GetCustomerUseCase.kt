/*
 * Use case that takes no parameters and asks the recordings repository for the customer, returning
 * either a Failure or the customer, which may be null.
 */
package ch.brironex.tv.domain.interactor.recordings

import ch.brironex.tv.data.traxis.model.Customer
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.interactor.UseCase
import ch.brironex.tv.domain.repository.RecordingsRepository

import javax.inject.Inject

class GetCustomerUseCase @Inject constructor(private val recordingsRepository: RecordingsRepository) : UseCase<Customer?, UseCase.None>() {

    override suspend fun run(params: UseCase.None): Either<Failure, Customer?> {
        return recordingsRepository.getCustomer()
    }
}
