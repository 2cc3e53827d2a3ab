package ch.brironex.tv.data.traxis.model

import org.joda.time.DateTime

/**
 * Acts as the defined data in the traxis xml for a customer
 */
class Customer(
    val id: String,
    val crmId: String,
    val isBarred: Boolean,
    val npvrQuota: Quota,
    val recordingOptInDate: DateTime?
)
