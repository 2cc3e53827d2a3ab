package ch.brironex.tv.features.pinreset
