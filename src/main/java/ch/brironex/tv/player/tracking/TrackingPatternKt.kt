package ch.brironex.tv.player.tracking
