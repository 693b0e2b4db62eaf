package api

import android.os.Looper
import app.net.BaseObserver
import app.remote.api.AddressApi
import app.remote.api.HomeApi
import com.android.base.net.exception.ApiException
import com.bravatro.xingfunongtian.application.App
import com.bravatro.xingfunongtian.game.model.VmAddress
import gameserver.GameServer
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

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

    /** Registers a user and keeps its accessKey, as Login does. */
    private fun register(): String {
        val accessKey = UserApi2.register().await().value!!.accessKey!!
        App.user!!.setAccessKey(accessKey)
        return accessKey
    }

    @Before
    fun startServer() {
        System.setProperty("apiHost", GameServer.start())
    }

    @Test
    fun claimedBubbleGoldAndBankGoldAddUp() {
        register()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100))
        assertEquals("18", HomeApi.claimBubbleReward(1).await().value!!.reward)
        val home = HomeApi.fetchHomeData().await().value!!
        assertEquals(100, home.curGold)
        assertEquals(100, HomeApi.receiveMoney(home.curGold).await().value!!.result)
        assertEquals(118, HomeApi.fetchHomeData().await().value!!.amount)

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
        val master = App.user!!.getAccessKey()
        repeat(11) {
            register()
            assertEquals("success", MasterApi.submitMasterId("shua-happyland/friend/bound", masterCode).await().value!!.result)
        }
        assertEquals(MasterApi.fetchMasterInfo(masterCode).await().value!!.nickName, FriendApi.loadProfit().await().value!!.masterNick)
        assertEquals("已经绑定过师傅", FriendApi.bindMaster(masterCode).await().error!!.displayMessage)

        App.user!!.setAccessKey(master)
        assertEquals(11, FriendApi.loadApprentices(1, 10, 0).await().value!!.apprenCount)
        assertEquals(1, FriendApi.loadApprentices(2, 10, 0).await().value!!.friendList!!.size)
    }

    @Test
    fun finishedTaskGivesItsRewardOnce() {
        register()
        assertEquals(1, TaskApi.receiveTaskReward(103).await().error!!.code)
        TaskApi.finishTask(103, "2_3").await()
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
        App.user!!.setAccessKey("k_1_stale")
        assertEquals(401, HomeApi.fetchHomeData().await().error!!.code)
        assertEquals(listOf("OTHER_DEVICE_LOGIN"), events.received)
        EventBus.getDefault().unregister(events)
    }
}
