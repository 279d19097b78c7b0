package testing

/**
 * Runs the main looper, background work delivering meanwhile, until [result] gives the app's result
 * (a view shown, an activity started); null when it hasn't after [timeoutMillis] of real time, so a
 * loaded machine is waited for.
 */
fun <T : Any> waitFor(timeoutMillis: Long = 60_000, result: () -> T?): T? {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        result()?.let { return it }
        if (System.currentTimeMillis() > end) return null
        Backend.settle(50)
    }
}
