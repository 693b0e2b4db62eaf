// The screens tests that wait for HomeProfile, SettingFragment, AboutFragment, FragmentInviteMoney
// and FragmentTask to join (they need BrowserManor, BrowserNoActionBar, BrowserReadTask and Login,
// which join with JsBridgeData and DeepLinkHandler): when those leave pom.xml's exclude list, move
// these two tests into src/test/java/screens/ScreensTest.kt, with these imports:
//
// import com.bravatro.xingfunongtian.R
// import com.bravatro.xingfunongtian.game.fragment.AboutFragment
// import com.bravatro.xingfunongtian.game.fragment.FragmentInviteMoney
// import com.bravatro.xingfunongtian.game.fragment.FragmentTask
// import com.bravatro.xingfunongtian.game.fragment.HomeProfile
// import com.bravatro.xingfunongtian.game.fragment.SettingFragment
// import org.robolectric.shadows.ShadowDialog

    @Test
    fun profileSettingsInviteAndTaskPagesShowTheServersData() {
        val master = signUp()
        val me = signUp()
        call("shua-happyland/friend/bindMaster?code=${id(master)}", me)
        call("shua-happyland/friend/bindMaster?code=${id(me)}", signUp())
        signIn(me)
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

        val profile = open(activity, HomeProfile.create()) as HomeProfile
        shows(profile, "微信用户${id(me)}")
        shows(profile, "邀请码: ${id(me)}")
        click(profile.binding.leadingIcon)
        val settings = top<SettingFragment>(activity)
        shows(settings, "官网QQ群：123456789")
        click(settings.binding.radiusTextView)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        click(settings.binding.textTwo)
        shows(top<AboutFragment>(activity), "幸福农田")

        val invite = open(activity, FragmentInviteMoney.newInstance()!!) as FragmentInviteMoney
        shows(invite, "好友数：1")
        shows(invite, "微信用户${id(master)}")
        click(invite.binding.labelEight)
        top<FragmentProfitDetail>(activity)
        shows(open(activity, FragmentTask()), "看视频领金币")
    }

    @Test
    fun aClaimedTaskChangesTheList() {
        signIn(signUp())
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val rows = (open(activity, FragmentTask()) as FragmentTask).binding.rvItems
        fun row(i: Int, id: Int) = rows.getChildAt(i).findViewById<TextView>(id)
        fun titles() = (0 until rows.childCount).map { row(it, R.id.tv_task_title).text.toString() }
        until("the open box first") { titles().firstOrNull() == "限时福袋" }
        click(row(0, R.id.tv_button))
        until("the claimed box moved down") { titles().size == 7 && titles()[0] != "限时福袋" }
        val box = row(titles().indexOf("限时福袋"), R.id.tv_button)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(box.text.toString(), box.text.matches(Regex("00:00:0[1-9]")))
    }
