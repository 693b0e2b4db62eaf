package state

/**
 * What the app learns while it runs: the install channel (empty until the user has agreed).
 */
object AppState {
    var channel: String? = null
}
