// Stand-in for the bitcoin library's Either, which no registry serves.
package fr.ellerio.bitcoin.utils

/**
 * A value of one of two types: [Left] holds an A, [Right] holds a B.
 */
sealed class Either<out A, out B> {
    data class Left<out A, out B>(val value: A) : Either<A, B>()

    data class Right<out A, out B>(val value: B) : Either<A, B>()
}
