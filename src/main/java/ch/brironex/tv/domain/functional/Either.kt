package ch.brironex.tv.domain.functional

/**
 * The result of an operation: [Left] holds the failure, [Right] the success.
 * Reading [left] of a Right or [right] of a Left is a programming error and throws.
 */
sealed class Either<out L, out R> {

    data class Left<out L>(val value: L) : Either<L, Nothing>()

    data class Right<out R>(val value: R) : Either<Nothing, R>()

    val isLeft: Boolean get() = this is Left

    val isRight: Boolean get() = this is Right

    val left: L
        get() = when (this) {
            is Left -> value
            is Right -> throw NoSuchElementException("Either is Right: $value")
        }

    val right: R
        get() = when (this) {
            is Right -> value
            is Left -> throw NoSuchElementException("Either is Left: $value")
        }

    /** Applies [onLeft] or [onRight], whichever side this is, and returns its result. */
    fun <T> either(onLeft: (L) -> T, onRight: (R) -> T): T = when (this) {
        is Left -> onLeft(value)
        is Right -> onRight(value)
    }
}

fun <L, R, T> Either<L, R>.map(fn: (R) -> T): Either<L, T> = when (this) {
    is Either.Left -> this
    is Either.Right -> Either.Right(fn(value))
}

suspend fun <L, R, T> Either<L, R>.suspendMap(fn: suspend (R) -> T): Either<L, T> = when (this) {
    is Either.Left -> this
    is Either.Right -> Either.Right(fn(value))
}

suspend fun <L, R, T> Either<L, R>.suspendFlatMap(fn: suspend (R) -> Either<L, T>): Either<L, T> = when (this) {
    is Either.Left -> this
    is Either.Right -> fn(value)
}
