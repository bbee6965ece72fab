package coroutines.context

import coroutines.context.CoroutineContext.CoroutineContextElement
import coroutines.context.CoroutineContext.CoroutineContextKey

/**
 * A key for the elements of type [E] that stand under [baseKey] (such as an interceptor of one
 * kind under [ContinuationInterceptor.Key]): [invoke] narrows an element to [E], or gives null.
 */
open class KeyFilter<E : CoroutineContextElement>(
    baseKey: CoroutineContextKey<*>,
    private val safeCast: (element: CoroutineContextElement) -> E?
) : CoroutineContextKey<E> {
    private val topmostKey: CoroutineContextKey<*> = if (baseKey is KeyFilter<*>) baseKey.topmostKey else baseKey

    operator fun invoke(element: CoroutineContextElement): E? = safeCast(element)

    fun isSubKeyOf(key: CoroutineContextKey<*>): Boolean = key === this || topmostKey === key
}
