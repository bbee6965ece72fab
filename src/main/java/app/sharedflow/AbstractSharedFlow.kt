/*
 * Hands out per-subscriber slot objects from a growable array and takes them back, with every
 * change made under a lock on the flow instance. allocateSlot grows the array when the subscribers
 * fill it, then claims the first slot whose allocate accepts this flow. freeSlot releases a slot
 * and resumes any continuations the slot returns. Subclasses supply the array and slot factories.
 */
package app.sharedflow

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot<*>> {
    protected var slots: Array<S?>? = null
        private set
    private var subscriberCount: Int = 0
    private var nextSlotIndex: Int = 0

    protected abstract fun newSlotArray(size: Int): Array<S?>

    protected abstract fun createSlot(): S

    @Suppress("UNCHECKED_CAST")
    protected fun allocateSlot(): S {
        var result: S
        synchronized(this) {
            var slotArray: Array<S?>? = slots
            if (slotArray == null) {
                slotArray = newSlotArray(2)
                slots = slotArray
            } else if (subscriberCount >= slotArray.size) {
                slotArray = slotArray.copyOf(slotArray.size * 2)
                slots = slotArray
            }
            var slotIndex: Int = nextSlotIndex

            // Walk the slots round-robin until one can be taken
            var current: S?
            do {
                current = slotArray[slotIndex]
                if (current == null) {
                    current = createSlot()
                    slotArray[slotIndex] = current
                }

                if (++slotIndex >= slotArray.size) {
                    slotIndex = 0
                }
            } while (!(current as AbstractSharedFlowSlot<Any>).allocate(this))

            // The next search starts just after the slot taken here, so successive subscribers
            // spread around the array.
            nextSlotIndex = slotIndex
            ++subscriberCount
            result = current
        }

        return result
    }

    @Suppress("UNCHECKED_CAST")
    protected fun freeSlot(slot: S) {
        val resumeList: Array<Continuation<Unit>?>

        synchronized(this) {
            --subscriberCount
            // With no subscribers left, the search restarts from index 0.
            if (subscriberCount == 0) {
                nextSlotIndex = 0
            }

            resumeList = (slot as AbstractSharedFlowSlot<Any>).free(this)
        }

        // The continuations are resumed after the lock is released, so resumed code never runs
        // while holding it.
        var idx = 0
        val size = resumeList.size

        while (idx < size) {
            val continuation = resumeList[idx]
            if (continuation != null) {
                continuation.resume(Unit)
            }

            ++idx
        }
    }
}
