// Server stand-in for the Vxin backend, used by the tests and the start command: the start command.
package com.dorlatra.stub

/** Starts the stand-in on the port given as the first argument (default: a free one) until killed. */
fun main(args: Array<String>) {
    val server = StubServer().start(args.firstOrNull()?.toInt() ?: 0)
    println("Vxin stub server listening at ${server.baseUrl}")
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    Thread.currentThread().join()
}
