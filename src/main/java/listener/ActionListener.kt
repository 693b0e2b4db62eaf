package listener

/**
 * Told when an action (such as a rewarded video) has been done.
 */
fun interface ActionListener {
    fun onAction()
}
