package wx

import com.android.base.application.BaseApp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.UUID

/**
 * The app's line to WeChat, for sign-in and sharing. WeChat's answers arrive at WXEntryActivity.
 */
class WxAuth private constructor() {

    private val api: IWXAPI = WXAPIFactory.createWXAPI(BaseApp.instance(), APP_ID, true).apply { registerApp(APP_ID) }

    fun getApi(): IWXAPI = api

    /**
     * Asks WeChat for an auth code; the answer carries the same state, which Login checks.
     */
    fun sendAuth() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = UUID.randomUUID().toString()
        state = req.state
        api.sendReq(req)
    }

    companion object {
        /** The app's id at WeChat (the sources do not hold it). */
        private const val APP_ID = "wx_xingfunongtian"

        /** The state of the last sign-in request. */
        @JvmStatic
        var state: String? = null

        private val auth by lazy { WxAuth() }

        @JvmStatic
        fun get(): WxAuth = auth

        @JvmStatic
        fun getInstance(): WxAuth = auth
    }
}
