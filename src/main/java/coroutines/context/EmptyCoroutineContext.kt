package coroutines.context

import coroutines.context.CoroutineContext.CoroutineContextElement
import coroutines.context.CoroutineContext.CoroutineContextKey
import java.io.Serializable

/**
 * The context without elements.
 */
object EmptyCoroutineContext : CoroutineContext, Serializable {
    private const val serialVersionUID: Long = 0
    private fun readResolve(): Any = EmptyCoroutineContext

    override fun <E : CoroutineContextElement> get(key: CoroutineContextKey<E>): E? = null
    override fun <R> fold(initial: R, operation: (R, CoroutineContextElement) -> R): R = initial
    override fun plus(context: CoroutineContext): CoroutineContext = context
    override fun minusKey(key: CoroutineContextKey<*>): CoroutineContext = this
    override fun hashCode(): Int = 0
    override fun toString(): String = "EmptyCoroutineContext"
}
