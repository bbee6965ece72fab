/*
 * Implements a conflated state holder in which reads and writes go through an atomic field updater
 * on _state, with null stored as the NULL marker. Each collector allocates a Slot and emits the
 * current state when it differs from the last one it emitted. It then suspends on the slot until
 * updateState wakes it. updateState swaps the value under the monitor and wakes slots outside it,
 * using the parity of sequence so that one caller runs the wake-up loop while concurrent callers
 * only bump the counter.
 */
package flow.state

import app.sharedflow.AbstractSharedFlow
import app.sharedflow.NULL
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

// Holds a single state; collectors only receive values that differ from the last one they got
internal class StateFlowImpl(
    initialState: Any
) : AbstractSharedFlow<Slot>(), MutableStateFlow<Any?>, StateFlow<Any?> {
    @Volatile
    private var _state = initialState // T | NULL

    /**
     * Even when no wake-up pass is running and odd while one is; a concurrent update adds 2,
     * keeping it odd and signalling that another pass is needed.
     */
    private var sequence = 0

    override var value: Any?
        get() {
            val v = stateUpdater.get(this)
            return if (v === NULL) null else v
        }
        set(value) {
            updateState(null, value ?: NULL)
        }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        val slot = allocateSlot()
        try {
            val collectorJob = currentCoroutineContext()[Job]
            var previousValue: Any? = null
            while (true) {
                val newState = _state // atomic read
                collectorJob?.ensureActive()
                if (previousValue == null || previousValue != newState) {
                    collector.emit(if (newState === NULL) null else newState)
                    previousValue = newState
                }
                // clearAndCheck resets the slot and reports whether a wake-up arrived while emit
                // ran; the collector suspends only if none did, so an update between reading
                // _state and suspending still triggers another loop.
                if (!slot.clearAndCheck()) slot.awaitSlot()
            }
        } finally {
            freeSlot(slot)
        }
    }

    override suspend fun emit(value: Any?) {
        this.value = value
    }

    private fun updateState(expectedState: Any?, newState: Any): Boolean {
        var curSequence: Int
        var curSlots: Array<Slot?>?
        synchronized(this) {
            val oldState = stateUpdater.get(this)
            if (expectedState != null && oldState != expectedState) return false // CAS support
            if (oldState == newState) return true // Don't do anything if value is not changing, but CAS -> true
            stateUpdater.set(this, newState)

            val seq = sequence
            // An odd sequence means another update is already waking the slots
            if (seq and 1 != 0) {
                sequence = seq + 2
                return true
            }
            sequence = seq + 1
            curSequence = seq + 1
            curSlots = slots
        }
        // Example: sequence 0 becomes 1 with curSequence 1; a concurrent update sees the odd value
        // and sets 3, so the check fails, slots are re-read and woken again, and sequence finally
        // becomes 4.
        while (true) {
            curSlots?.forEach { it?.wakeWaiter() }

            synchronized(this) {
                if (sequence == curSequence) {
                    sequence = curSequence + 1
                    return true
                }
                curSlots = slots
                curSequence = sequence
            }
        }
    }

    override fun createSlot() = Slot()

    override fun newSlotArray(size: Int): Array<Slot?> = arrayOfNulls(size)

    companion object {
        private val stateUpdater = AtomicReferenceFieldUpdater.newUpdater<StateFlowImpl, Any>(
            StateFlowImpl::class.java, Any::class.java, "_state"
        )
    }
}
