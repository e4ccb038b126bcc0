package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import platform.PlatformRandom

class ThreadLocalRandomSource : PlatformRandom() {
    override fun createRandom(): Random = ThreadLocalRandom.current()
}
