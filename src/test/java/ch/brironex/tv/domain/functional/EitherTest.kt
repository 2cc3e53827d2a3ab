/*
 * Checks Either's side accessors, its either fold, and map, suspendMap and suspendFlatMap, using
 * one Left holding Failure.EmptyResponse and one Right holding 2. Lambdas that must not run call
 * error(), so any call on the Left would fail the test.
 */
package ch.brironex.tv.domain.functional

import ch.brironex.tv.domain.exception.Failure
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EitherTest {

    /**
     * Both values are typed as Either<Failure, Int> so each operation is tried on both sides with
     * the same types.
     */
    private val failure: Either<Failure, Int> = Either.Left(Failure.EmptyResponse)
    private val success: Either<Failure, Int> = Either.Right(2)

    @Test
    fun `each side answers for itself and the other side throws`() {
        assertTrue(failure.isLeft)
        assertFalse(failure.isRight)
        assertEquals(Failure.EmptyResponse, failure.left)
        assertEquals(2, success.right)
        // Reading the other side throws NoSuchElementException.
        assertThrows { failure.right }
        assertThrows { success.left }
        // either applies its first function to a Left and its second to a Right. EmptyResponse's
        // errorCode is EMPTY_RESPONSE.
        assertEquals("left EMPTY_RESPONSE", failure.either({ "left ${it.errorCode}" }, { "right $it" }))
        assertEquals("right 2", success.either({ "left ${it.errorCode}" }, { "right $it" }))
    }

    @Test
    fun `map and the suspending maps transform a Right and pass a Left on untouched`() = runBlocking {
        assertEquals(Either.Right("4"), success.map { (it * 2).toString() })
        assertEquals(failure, failure.map { error("not called") })
        assertEquals(Either.Right(3), success.suspendMap { it + 1 })
        assertEquals(failure, failure.suspendMap { error("not called") })
        // suspendFlatMap can turn a Right into a Left; the lambda's result replaces the value as
        // is.
        assertEquals(Either.Left(Failure.JobCancelled), success.suspendFlatMap { Either.Left(Failure.JobCancelled) })
        assertEquals(Either.Right(20), success.suspendFlatMap { Either.Right(it * 10) })
        // The type arguments are written out because this lambda never returns a value to infer
        // them from.
        assertEquals(failure, failure.suspendFlatMap<Failure, Int, Int> { error("not called") })
    }

    /**
     * Passes only on NoSuchElementException. Other exceptions propagate, and a block that returns
     * normally fails.
     */
    private fun assertThrows(block: () -> Any?) {
        try {
            block()
        } catch (expected: NoSuchElementException) {
            return
        }
        throw AssertionError("expected NoSuchElementException")
    }
}
