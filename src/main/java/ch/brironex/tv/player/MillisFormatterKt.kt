package ch.brironex.tv.player
