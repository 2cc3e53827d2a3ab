package ch.brironex.tv.data.media.updated
