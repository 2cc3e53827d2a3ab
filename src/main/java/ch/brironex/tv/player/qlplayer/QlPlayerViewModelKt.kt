package ch.brironex.tv.player.qlplayer
