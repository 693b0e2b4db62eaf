/*
 * Holds the signed-in account and saves it through Pref under the class name, where loadSavedUser
 * later reads it back. updateUser fills the fields, tags crash reports, binds push and saves the
 * record. logout empties the session fields and deletes the saved copy. The show* helpers write
 * fields into TextViews and return this, so calls can be chained.
 */
package com.bravatro.xingfunongtian.application

import android.view.View
import android.widget.TextView
import com.android.base.application.BaseApp
import com.android.base.helper.Pref
import com.meltezo.pushsdk.core.PushManager
import com.tencent.bugly.crashreport.CrashReport
import java.util.Locale
import util.StringUtils

class User : Pref.Rememberable {

    var photoUrl: String? = null//头像地址
    var userId: String? = null
    private var mobile: String? = null
    var nickName: String? = null
    var accessKey: String? = null
        set(accessKey) {
            field = accessKey
            if (StringUtils.isNotEmpty(accessKey)) {
                userId = accessKey?.split("_")?.get(1)
            }
        }
    var wxCode: String? = null
    private var createTime: Long = 0
    /**
     * Defaults to true, so a fresh User counts as restricted until updateUser says otherwise.
     */
    private var isRestricted: Boolean = true
    private var gold: Float = 0f

    fun isRestricted(): Boolean {
        return isRestricted
    }

    override fun rememberKey(): String? {
        // One fixed key means only one user record is ever saved, and each save replaces the last.
        return User::class.java.name
    }

    /**
     * Leaves mobile, createTime, isRestricted and gold unchanged.
     */
    fun clearSession() {
        userId = null
        accessKey = null
        photoUrl = null//头像地址
        nickName = null
        wxCode = null
    }

    fun logout() {
        clearSession()
        Pref.forget(this)
    }

    fun save(): Pref.Rememberable? {
        return Pref.remember(this)
    }

    fun updateUser(
            accessKey: String?,
            mobile: String?,
            photoUrl: String?,
            nickName: String?,
            createTime: Long,
            isRestricted: Boolean) {
        this.userId = accessKey?.split("_")?.get(1)
        this.nickName = nickName
        this.mobile = mobile
        this.photoUrl = photoUrl
        // The setter derives userId again, giving the same value as the line above.
        this.accessKey = accessKey
        this.createTime = createTime
        this.isRestricted = isRestricted

        if (StringUtils.isNotEmpty(this.userId)) {
            CrashReport.setUserId(userId)
        }
        bindPush()
        Pref.remember(this)
    }

    fun showInviteCode(v: TextView?): User {
        // Only GONE is turned visible; an INVISIBLE view stays hidden but still gets its text.
        if (v != null && v.visibility == View.GONE) {
            v.visibility = View.VISIBLE
        }

        if (v != null) {
            val text = String.format(Locale.CHINA, "邀请码: %s", userId)
            v.text = text
        }
        return this
    }

    fun showNickName(v: TextView?): User {
        if (v != null) {
            v.text = nickName
        }
        return this
    }

    fun bindPush() {
        // Binds using the current userId, which may be null.
        PushManager.bindAll(BaseApp.instance(), userId, "1.0.0")
    }

    companion object {
        /**
         * Falls back to an empty User, so callers never get null.
         */
        fun loadSavedUser(): User {
            val user = Pref.recall(
                    User::class.java
            )
            return user ?: User()
        }
    }
}
