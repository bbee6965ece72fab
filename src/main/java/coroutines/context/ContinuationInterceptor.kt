package coroutines.context

import coroutines.context.CoroutineContext.CoroutineContextElement
import coroutines.context.CoroutineContext.CoroutineContextKey
import kotlin.coroutines.Continuation

/**
 * Interceptor that does "interception of continuations".
 */
interface ContinuationInterceptor : CoroutineContextElement {
    /**
     * The key that defines *the* context interceptor.
     */
    companion object Key : CoroutineContextKey<ContinuationInterceptor>

    override operator fun <E : CoroutineContextElement> get(key: CoroutineContextKey<E>): E? {
        /**
         * A KeyFilter key matches only if it is a sub-key of this key and invoke accepts this
         * interceptor. The as? cast yields null when the result is not E.
         */
        if (key is KeyFilter<*>) {
            return if (key.isSubKeyOf(this.key)) key.invoke(this) as? E else null
        }
        /**
         * A plain key matches only the companion Key, compared by identity.
         */
        return if (Key === key) this as E else null
    }

    override fun minusKey(key: CoroutineContextKey<*>): CoroutineContext {
        if (key is KeyFilter<*>) {
            // The interceptor is removed only when the filter applies and accepts it; otherwise
            // the same instance is returned.
            return if (key.isSubKeyOf(this.key) && key.invoke(this) != null) EmptyCoroutineContext else this
        }
        return if (Key === key) EmptyCoroutineContext else this
    }

    /**
     * Returns a wrapper continuation for the given `continuation`.
     */
    public fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    /**
     * Releases a continuation that had previously been intercepted with [interceptContinuation] function.
     */
    public fun releaseInterceptedContinuation(continuation: Continuation<*>) {}
}
