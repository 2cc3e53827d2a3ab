/*
 * Holds, as sets of strings, the action names that open, close, pause, unpause or close a tracking
 * by exception. The nested Builder collects these roles as lists of action classes through chained
 * setters. Its build method converts each list into a set of canonical class names, so duplicates
 * collapse and order is lost. A role that is never set stays empty.
 */
package ch.brironex.tv.player.tracking

data class TrackingPattern<A : ActionWithName>(
        val open: Set<String>,
        val close: Set<String>,
        val pause: Set<String>,
        val unpause: Set<String>,
        val closedByException: Set<String> = emptySet()
) {

    class Builder<A : ActionWithName> {

        /**
         * Every role starts empty, so build yields an empty set for any role that was never set.
         */
        private var open: List<Class<out A>> = emptyList()
        private var close: List<Class<out A>> = emptyList()
        private var pause: List<Class<out A>> = emptyList()
        private var unpause: List<Class<out A>> = emptyList()
        private var closedByException: List<Class<out A>> = emptyList()

        /**
         * Unlike the other AnyOf setters this takes a List instead of varargs, and like every
         * setter it replaces the stored list rather than appending to it.
         */
        fun opensWithAnyOf(actions: List<Class<out A>>): Builder<A> {
            this.open = actions
            return this
        }

        fun opensWith(actions: Class<out A>): Builder<A> {
            this.open = listOf(actions)
            return this
        }

        fun closesWithAnyOf(vararg actions: Class<out A>): Builder<A> {
            this.close = actions.toList()
            return this
        }

        fun closesWith(actions: Class<out A>): Builder<A> {
            this.close = listOf(actions)
            return this
        }

        fun pausesWithAnyOf(vararg actions: Class<out A>): Builder<A> {
            this.pause = actions.toList()
            return this
        }

        fun pausesWith(actions: Class<out A>): Builder<A> {
            this.pause = listOf(actions)
            return this
        }

        fun unpausesWithAnyOf(vararg actions: Class<out A>): Builder<A> {
            this.unpause = actions.toList()
            return this
        }

        fun unpausesWith(actions: Class<out A>): Builder<A> {
            this.unpause = listOf(actions)
            return this
        }

        fun closesByExceptionWithAnyOf(vararg actions: Class<out A>): Builder<A> {
            this.closedByException = actions.toList()
            return this
        }

        fun closesByExceptionWith(actions: Class<out A>): Builder<A> {
            this.closedByException = listOf(actions)
            return this
        }

        /**
         * Each call builds a new pattern from the lists as they are at that moment, so the builder
         * can be reused after further setter calls.
         */
        fun build(): TrackingPattern<A> {
            return TrackingPattern(
                    toActionNamesSet(this.open),
                    toActionNamesSet(this.close),
                    toActionNamesSet(this.pause),
                    toActionNamesSet(this.unpause),
                    toActionNamesSet(this.closedByException)
            )
        }

        // Canonical names of the action classes; classes without one are skipped.
        private fun toActionNamesSet(classes: List<Class<out A>>): Set<String> {
            // For example, listing OnAdFinished twice yields a single entry because the result is
            // a set.
            return classes.mapNotNull { it.canonicalName }.toSet()
        }
    }

}
