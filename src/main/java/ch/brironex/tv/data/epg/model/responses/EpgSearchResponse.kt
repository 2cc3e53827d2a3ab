package ch.brironex.tv.data.epg.model.responses
