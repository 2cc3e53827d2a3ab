/*
 * Abstract toggleable feature with a title, an optional version, parent and sub-features, an
 * options map and a default-state factory, plus an adHoc builder for anonymous instances.
 */
package ch.brironex.tv.controller

abstract class Feature {
    open var parentFeature: Feature? = null
    open val subFeaturesAreExclusive: Boolean = false
    open val version: String? = null
    open val subFeatures: List<Feature> = emptyList()
    open val featureOptions: Map<Int, String> = mapOf()
    /**
     * Joins title and version with an underscore and drops a null version, so "Player" with "2"
     * gives "Player_2" and with null gives "Player".
     */
    val id: String get() = listOfNotNull(title, version).joinToString(separator = "_")

    abstract val title: String
    abstract val defaultStateFactory: () -> Boolean

    companion object {
        fun adHoc(
            title: String,
            parentFeature: Feature? = null,
            version: String? = null,
            defaultStateFactory: () -> Boolean
        ) = object : Feature() {
            // The getter always returns the parent given to adHoc; the setter only stores the backing field
            override var parentFeature: Feature? = null
                get() = parentFeature
            // These getters return adHoc's parameters rather than stored fields.
            override val version: String? get() = version
            override val title: String get() = title
            override val defaultStateFactory: () -> Boolean get() = defaultStateFactory
        }
    }
}
