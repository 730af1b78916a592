/*
 * Stand-in for the app's backend server: the command that starts it on its own.
 *   STUB_PORT=8080 mvn -B -q test-compile exec:java -Dexec.mainClass=stubserver.MainKt -Dexec.classpathScope=test
 *   (or java -cp <test classes + gson + kotlin-stdlib + zxing> stubserver.MainKt [port] [data.json])
 * The port comes from the first argument or the environment variable STUB_PORT (0 or none = a free
 * port); the data file from the second argument, STUB_DATA, or stubs/server/data.json. The server
 * binds 127.0.0.1 only and keeps running until the process ends.
 */
package stubserver

import java.io.File

fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toIntOrNull() ?: System.getenv("STUB_PORT")?.toIntOrNull() ?: 0
    val dataFile = File(args.getOrNull(1) ?: System.getenv("STUB_DATA") ?: "stubs/server/data.json")
    val server = StubServer(dataFile)
    server.start(port)
    println("Stub server: Constant.MainBase_URL_API = ${server.apiUrl} , Constant.MainBase_URL = ${server.baseUrl} , Directions root = ${server.mapsUrl}")
    Thread.currentThread().join()
}
