package ui

/**
 * An invite code is the inviter's user id: digits only.
 */
object InviteCodeChecker {
    fun validate(code: String?): Boolean = !code.isNullOrEmpty() && code.all { it in '0'..'9' }
}
