/*
 * BaseVm model for an app to promote: package name, icon, app name, ids, install flag, state and
 * APK download URL.
 */
package com.bravatro.xingfunongtian.model

class VmLeadJsonData : BaseVm(){
    var pkgName: String? = null
    var appIcon: String? = null
    var appName: String? = null
    var appId: String? = null
    var pkgId: String? = null
    var isInstall = false
    var state = 0
    var apkUrl: String? = null
}
