package coroutines.context

/**
 * Persistent context for the coroutine.
 * It is an indexed set of [CoroutineContext.CoroutineContextElement] instances.
 *
 * An indexed set is a mix between a set and a map.
 * Every element in this set has a unique [key]: [CoroutineContext.CoroutineContextKey].
 * This set retains the order of inserted elements, and can be repeatedly folded (like a list of elements).
 */
interface CoroutineContext {
    /**
     * Returns the element with the given [key] from this context or `null`.
     */
    operator fun <E : CoroutineContextElement> get(key: CoroutineContextKey<E>): E?

    /**
     * Accumulates entries of this context starting with [initial] value and applying [operation]
     * to current accumulator value and each element of this context.
     */
    fun <R> fold(initial: R, operation: (R, CoroutineContextElement) -> R): R

    /**
     * Returns a context containing elements from this context and elements from other [context].
     * The elements from this context with the same key as in the [context] are replaced by those in the [context].
     */
    operator fun plus(context: CoroutineContext): CoroutineContext =
            if (context === EmptyCoroutineContext) this else
                context.fold(this) { acc, element ->
                    val removed = acc.minusKey(element.key)
                    // When the key was the only entry, the new element stands alone, so no
                    // CombinedContext is built over an empty left.
                    if (removed === EmptyCoroutineContext) element else {
                        // keep the interceptor last in the context
                        val interceptor = removed[ContinuationInterceptor.Key]
                        // CombinedContext.get checks the outermost element first, so keeping the
                        // interceptor outermost lets it be found in one step.
                        if (interceptor == null) CombinedContext(removed, element) else {
                            val membersRemoved = removed.minusKey(ContinuationInterceptor.Key)
                            // When only the interceptor remained, the result is the new element
                            // followed by the interceptor.
                            if (membersRemoved === EmptyCoroutineContext) CombinedContext(element, interceptor) else
                                CombinedContext(CombinedContext(membersRemoved, element), interceptor)
                        }
                    }
                }

    /**
     * Returns a context containing these elements with specified [key] removed.
     */
    fun minusKey(key: CoroutineContextKey<*>): CoroutineContext

    /**
     * Key for the elements of [CoroutineContext]. [E] is a type of element with this key.
     */
    interface CoroutineContextKey<E : CoroutineContextElement>

    /**
     * An element of the [CoroutineContext]. An element of the coroutine context is a singleton context by itself.
     */
    interface CoroutineContextElement : CoroutineContext {
        /**
         * A key of this coroutine context element.
         */
        val key: CoroutineContextKey<*>


        /**
         * An element matches only its own key. Key equality is taken to imply type E, which is why
         * the cast is unchecked.
         */
        override operator fun <E : CoroutineContextElement> get(key: CoroutineContextKey<E>): E? {
            @Suppress("UNCHECKED_CAST")
            return if (this.key == key) this as E else null
        }

        override fun <R> fold(initial: R, operation: (R, CoroutineContextElement) -> R): R =
                operation(initial, this)


        /**
         * Any other key returns this same instance, so CombinedContext.minusKey can detect
         * "nothing removed" by identity.
         */
        override fun minusKey(key: CoroutineContextKey<*>): CoroutineContext =
                if (this.key == key) EmptyCoroutineContext else this

    }
}
