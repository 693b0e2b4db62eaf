package api

import android.os.Looper
import android.provider.Settings
import app.net.BaseObserver
import app.remote.api.AddressApi
import app.remote.api.HomeApi
import app.remote.api.RankApi
import com.android.base.net.exception.ApiException
import com.bravatro.xingfunongtian.application.App
import com.bravatro.xingfunongtian.game.model.VmAddress
import com.bravatro.xingfunongtian.remote.model.ErrorLog
import com.bravatro.xingfunongtian.support_buss.ad.utils.Credit
import config.BuildConfig
import gameserver.GameServer
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The API families through Retrofit and BaseObserver against the server stand-in, as the app's
 * pages call them.
 */
@RunWith(RobolectricTestRunner::class)
class ApiTest {

    class Probe<T> : BaseObserver<T>() {
        var value: T? = null
        var error: ApiException? = null
        var done = false

        override fun handleValue(value: T) {
            this.value = value
            done = true
        }

        override fun handleError(e: ApiException?) {
            super.handleError(e)
            error = e
            done = true
        }
    }

    private fun <T> Observable<T>.await(): Probe<T> {
        val probe = Probe<T>()
        subscribe(probe)
        val end = System.nanoTime() + 10_000_000_000
        while (!probe.done && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return probe
    }

    /**
     * A new user of the stand-in, its accessKey kept as Login keeps it. (UserApi2.register, which
     * Login calls, joins the build with VmVersion.)
     */
    private fun register(): String {
        val request = Request.Builder().url(BuildConfig.appBaseUrl() + "shua-happyland/user/register").build()
        val answer = OkHttpClient().newCall(request).execute().body()!!.string()
        val accessKey = Regex("k_\\d+_\\w+").find(answer)!!.value
        App.user!!.accessKey = accessKey
        return accessKey
    }

    @Before
    fun startServer() {
        // Requests carry the device id, which Robolectric's device lacks.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        System.setProperty("apiHost", GameServer.start())
    }

    @Test
    fun claimedBubbleGoldAndBankGoldAddUp() {
        register()
        Thread.sleep(2_000)
        assertEquals("18", HomeApi.claimBubbleReward(1).await().value!!.reward)
        val bank = HomeApi.fetchHomeData().await().value!!.curGold
        assertTrue(bank >= 2)
        assertEquals(bank, HomeApi.receiveMoney(bank).await().value!!.result)
        assertEquals(18 + bank, HomeApi.fetchHomeData().await().value!!.amount)

        assertEquals(2, HomeApi.claimBubbleReward(1).await().error!!.code)
        assertEquals("气泡还没长好", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun savedAddressComesBack() {
        register()
        val address = VmAddress().apply {
            name = "张三"; phone = "13800000000"; province = "广东"; city = "深圳"; county = "南山"; detail = "科技园1号"
        }
        assertEquals(true, AddressApi.saveAddress(address).await().value)
        assertEquals("科技园1号", AddressApi.fetchAddress().await().value!!.detail)

        address.phone = ""
        assertEquals(1, AddressApi.saveAddress(address).await().error!!.code)
    }

    @Test
    fun wheelSpinsCountDown() {
        register()
        val wheel = TurnRepository.getWheelData().await().value!!
        assertEquals(10, wheel.leftTimes)
        val spin = TurnRepository.getTurnBeginReward().await().value!!
        assertEquals(9, spin.leftTimes)
        assertEquals(spin.turnReward!!.value, TurnRepository.addTurnReward(1).await().value!!.reward)
        assertEquals(1, TurnRepository.addTurnReward(1).await().error!!.code)
    }

    @Test
    fun boundInviteCodeShowsAsMaster() {
        val masterCode = register().split("_")[1]
        val master = App.user!!.accessKey
        repeat(11) {
            register()
            assertEquals("success", MasterApi.submitMasterId("shua-happyland/friend/bound", masterCode).await().value!!.result)
        }
        assertEquals(MasterApi.fetchMasterInfo(masterCode).await().value!!.nickName, FriendApi.loadProfit().await().value!!.masterNick)
        assertEquals("已经绑定过师傅", FriendApi.bindMaster(masterCode).await().error!!.displayMessage)

        App.user!!.accessKey = master
        assertEquals(11, FriendApi.loadApprentices(1, 10, 0).await().value!!.apprenCount)
        assertEquals(1, FriendApi.loadApprentices(2, 10, 0).await().value!!.friendList!!.size)
    }

    @Test
    fun finishedTaskGivesItsRewardOnce() {
        register()
        assertEquals(1, TaskApi.receiveTaskReward(103).await().error!!.code)
        assertEquals("1/1", TaskApi.finishTask(103, "2_3").await().value!!.result)
        assertEquals(1, TaskApi.getTaskList().await().value!!.taskList!!.first { it.taskId == 103 }.state)
        assertEquals(80, TaskApi.receiveTaskReward(103).await().value!!.result)
        assertEquals("奖励已领取", TaskApi.receiveTaskReward(103).await().error!!.displayMessage)
    }

    @Test
    fun permissionReportsAndRankFollowTheUser() {
        register()
        assertTrue(ConfigApi.openSystemMessage(1).await().value!!.result)
        assertFalse(ConfigApi.openSystemMessage(1).await().value!!.result)
        HomeApi.claimBubbleReward(4).await()
        assertEquals(50, RankApi.fetchRankData().await().value!!.score)
    }

    @Test
    fun awardSignedAsTheServerChecksIsCredited() {
        register()
        assertEquals(30, AdApi.reportAward(Credit.AD_TASK_AUTO_SIGN, 30).await().value!!.result)
        assertEquals(30, HomeApi.fetchHomeData().await().value!!.amount)
    }

    @Test
    fun errorLogsReachTheServer() {
        ErrorLog.uploadTopicUser(ErrorLog.event.register, "timeout")
        val end = System.nanoTime() + 5_000_000_000
        while (!GameServer.LOGS.contains("user/register {\"reason\":\"timeout\"}") && System.nanoTime() < end) Thread.sleep(10)
        assertTrue(GameServer.LOGS.contains("user/register {\"reason\":\"timeout\"}"))
    }

    class Events {
        val received = ArrayList<String>()

        @Subscribe
        fun on(event: String) {
            received.add(event)
        }
    }

    @Test
    fun unknownAccessKeyMeansAnotherDeviceLoggedIn() {
        val events = Events()
        EventBus.getDefault().register(events)
        App.user!!.accessKey = "k_1_stale"
        assertEquals(401, HomeApi.fetchHomeData().await().error!!.code)
        assertEquals(listOf("OTHER_DEVICE_LOGIN"), events.received)
        EventBus.getDefault().unregister(events)
    }
}
