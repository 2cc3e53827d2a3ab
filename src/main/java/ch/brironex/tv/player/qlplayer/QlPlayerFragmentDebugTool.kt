/*
 * Holds a class constructed from a QlPlayerFragment, which that fragment creates in onViewCreated.
 */
package ch.brironex.tv.player.qlplayer

class QlPlayerFragmentDebugTool(qlPlayerFragment: QlPlayerFragment)
