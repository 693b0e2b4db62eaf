package permission

interface PermissionCallback {
    /**
     * @param rationale the system would explain the permission if asked again
     * @param permanent the user asked never to be asked again
     */
    fun onDenied(rationale: Boolean, permanent: Boolean)

    fun onGranted()
}
