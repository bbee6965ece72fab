package flow.state

import app.sharedflow.AbstractSharedFlowSlot
import app.sharedflow.EMPTY_CONTINUATIONS
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

internal class Slot : AbstractSharedFlowSlot<StateFlowImpl>() {
    /**
     * null means free, occupied means allocated with no pending wake-up, resumed means a wake-up
     * is pending, and anything else is the suspended collector's continuation.
     */
    @Volatile
    private var _state: Any? = null // null | occupied | resumed | continuation

    override fun allocate(flow: StateFlowImpl): Boolean {
        // check if already allocated
        if (stateUpdater.get(this) != null) return false
        // mark as allocated with no pending wake-up
        stateUpdater.set(this, SlotStates.occupied())
        return true
    }

    override fun free(flow: StateFlowImpl): Array<Continuation<Unit>?> {
        // set state to null
        stateUpdater.set(this, null)
        return EMPTY_CONTINUATIONS
    }

    /**
     * Suspends until [wakeWaiter] resumes this slot, unless a wake-up is already pending.
     */
    suspend fun awaitSlot() = suspendCancellableCoroutine<Unit> sc@{ cont ->
        if (stateUpdater.compareAndSet(this, SlotStates.occupied(), cont)) return@sc // wait for resume
        // a wake-up is already pending - proceed on
        cont.resume(Unit)
    }

    /**
     * Retries whenever a compare-and-set loses to a collector that is parking or clearing at the
     * same time.
     */
    fun wakeWaiter() {
        while (true) {
            val state = stateUpdater.get(this) // either null, or continuation, or RESUMED
            if (state == null) return // skip if not allocated or not waiting for anything
            if (state === SlotStates.resumed()) return // must only unpark once, but may race
            if (state === SlotStates.occupied()) {
                if (stateUpdater.compareAndSet(this, state, SlotStates.resumed())) return
            } else {
                // Swaps back to occupied before resuming, so only one caller resumes the
                // continuation.
                if (stateUpdater.compareAndSet(this, state, SlotStates.occupied())) {
                    (state as CancellableContinuation<Unit>).resume(Unit)
                    return
                }
            }
        }
    }

    fun clearAndCheck(): Boolean {
        // Marks any wake-up as consumed and reports whether one was pending. The !! throws if the
        // slot was already freed.
        val oldState = stateUpdater.getAndSet(this, SlotStates.occupied())!!
        return oldState === SlotStates.resumed()
    }

    companion object {
        private val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(
            Slot::class.java, Any::class.java, "_state"
        )
    }
}
