package ch.brironex.tv.player.visualon
