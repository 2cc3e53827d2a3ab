/*
 * Sorts a program into one of four kinds: series, sports, movie or a general program.
 */
package ch.brironex.tv.domain.model

enum class ProgramType {
    Series, Sports, Movie, Program
}
