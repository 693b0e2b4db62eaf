// The overlays tests that wait for the reward overlays to join (they need FragmentHome): when
// AccelerateOverlay, DoubleRewardOverlay, FaultOverlay, FlyBoxOverlay, LuckyWheelDialog,
// RewardOverlay and UnlockLandOverlay leave pom.xml's exclude list, move these two tests into
// src/test/java/overlays/OverlaysTest.kt, with these imports:
//
// import api.TurnRepository
// import app.overlay.FlyBoxOverlay
// import app.overlay.LuckyWheelDialog
// import com.bravatro.xingfunongtian.remote.model.VmWheelData

    @Test
    fun flyBoxReportsZeroAfterTheVideoAndOneWhenClosed() {
        register()
        val codes = mutableListOf<Int?>()
        FlyBoxOverlay.create(page, 1) { codes += it }
        waitFor { activity.findViewById<View>(R.id.btn_action) != null }
        click(activity.findViewById(R.id.btn_action))
        waitFor { activity.findViewById<View>(R.id.btn_action) == null }
        FlyBoxOverlay.create(page, 2) { codes += it }
        waitFor { activity.findViewById<View>(R.id.btn_confirm) != null }
        click(activity.findViewById(R.id.btn_confirm))
        waitFor { activity.findViewById<View>(R.id.btn_confirm) == null }
        assertEquals(listOf(0, 1), codes)
    }

    @Test
    fun wheelSpinLandsOnTheServersSliceAndCountsDown() {
        register()
        var data: VmWheelData? = null
        TurnRepository.getWheelData().subscribe { data = it }
        waitFor { data != null }
        val wheel = LuckyWheelDialog.create(page, data)
        assertEquals("今日剩余10次", wheel.leftTimesText!!.text.toString())
        click(wheel.spinButton!!)
        waitFor { wheel.leftTimes == 9 }
        assertEquals("今日剩余9次", wheel.leftTimesText!!.text.toString())
        val turned = (720 - wheel.wheelView!!.rotation % 360) % 360
        val landed = wheel.mTablesData[(turned / (360f / wheel.mTablesData.size)).toInt()]
        if (landed.type == 103) {
            assertEquals("感谢参与", ShadowToast.getTextOfLatestToast())
        } else {
            waitFor { activity.findViewById<TextView>(R.id.tv_info)?.text == "x${landed.value}" }
        }
    }
