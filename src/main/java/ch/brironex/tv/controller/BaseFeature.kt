/*
 * A feature with a fixed title and default-state factory, open for subclassing.
 */
package ch.brironex.tv.controller

open class BaseFeature(
    override val title: String,
    override val defaultStateFactory: () -> Boolean
) : Feature()
