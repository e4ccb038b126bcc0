/*
 * Kotlin Random whose platform source is ThreadLocalRandom.current() of the thread calling
 * createRandom.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

class ThreadLocalRandomSource : AbstractPlatformRandom() {
    override fun createRandom(): Random = ThreadLocalRandom.current()
}
