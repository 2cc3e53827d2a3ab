/*
 * Base for viewing actions, holding a resource id and the creation timestamp.
 */
package ch.brironex.tv.domain.traxis

import org.joda.time.DateTime

abstract class Action protected constructor(protected val mResourceId: String) {
    val mTimestamp: DateTime = DateTime()

}
