/*
 * Routes each random call to the current thread's ThreadLocalRandom, so every thread uses its own
 * generator.
 */
package app.random

import random.DelegatingRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : DelegatingRandom() {
    override fun getRandom(): Random = ThreadLocalRandom.current()
    override fun nextDouble(origin: Double) = ThreadLocalRandom.current().nextDouble(origin)
    /**
     * The bound is exclusive. If origin is not below bound, an IllegalArgumentException is thrown.
     */
    override fun nextInt(origin: Int, bound: Int) = ThreadLocalRandom.current().nextInt(origin, bound)
    override fun nextLong(origin: Long) = ThreadLocalRandom.current().nextLong(origin)
    override fun nextLong(origin: Long, bound: Long) = ThreadLocalRandom.current().nextLong(origin, bound)
}
