package ch.brironex.tv.common.ui
