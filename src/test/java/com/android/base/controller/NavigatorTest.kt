/*
 * Robolectric tests of the Navigator's page stack. Each test starts MainActivity and pushes tagged
 * TestPage instances into the activity's view. It runs the main looper after each step so the page
 * changes are carried out. The checks read the tag stack, the top page, visibility and how often a
 * page was shown. The cases are opening, closing by tag, back, a duplicate tag, and openWithStack
 * without recycling.
 */
package com.android.base.controller

import android.os.Looper
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.application.App
import com.bravatro.xingfunongtian.controller.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigatorTest {

    class TestPage : BaseFragment() {
        /**
         * Counts onShow calls, so a test can tell that a page was shown again when the pages above
         * it went.
         */
        var shown = 0
        override fun layoutId() = R.layout.base_activity
        override fun onInit() {}
        override fun onShow() {
            super.onShow()
            shown++
        }
    }

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val navigator = activity.navigator

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Opens the page under tag and runs the looper, so the page is on the stack and shown when
     * this returns.
     */
    private fun open(tag: String): TestPage {
        val page = TestPage()
        page.setTag(tag)
        navigator.openFragment(page, activity.viewId())
        idle()
        return page
    }

    @Test
    fun appStartsAndHostsThePageStack() {
        // At start App.instance is this activity's application and a current user exists.
        assertSame(activity.application, App.instance)
        assertNotNull(App.getCurrentUser())
        assertNotNull(activity.findView(activity.viewId()))
    }

    @Test
    fun openingPushesAndShowsTheNewTop() {
        val first = open("first")
        val second = open("second")
        // Only the last two tags are compared, since the start may have put its own pages below.
        assertEquals(listOf("first", "second"), navigator.tagStack.takeLast(2))
        assertTrue(second.isVisible)
        assertEquals(1, second.shown)
        assertTrue(navigator.isTop(second))
        assertFalse(navigator.isTop(first))
    }

    @Test
    fun closingByTagRemovesThePagesAboveAndShowsTheOneBelow() {
        val first = open("first")
        open("second")
        open("third")
        val shownBefore = first.shown
        // Removes "second" and every page above it; "first" becomes the top and its onShow runs
        // once more.
        navigator.closeByTag("second")
        idle()
        assertEquals("first", navigator.getTopTag())
        assertFalse(navigator.containsTag("third"))
        assertTrue(first.isVisible)
        assertEquals(shownBefore + 1, first.shown)
    }

    @Test
    fun backClosesTheTopPage() {
        open("first")
        open("second")
        activity.onBackPressed()
        idle()
        assertEquals("first", navigator.getTopTag())
    }

    /**
     * The refusal comes from openFragment itself, since no looper run follows the second open.
     */
    @Test(expected = Navigator.DuplicateTagException::class)
    fun aSecondPageUnderAnOpenTagIsRefused() {
        open("first")
        navigator.openFragment(TestPage().apply { setTag("first") }, activity.viewId())
    }

    @Test
    fun openWithStackWithoutRecycleReplacesTheTop() {
        open("first")
        // With false, the current top "first" leaves the stack and "second" takes its place.
        navigator.openWithStack(TestPage().apply { setTag("second") }, activity.viewId(), false)
        idle()
        assertFalse(navigator.tagStack.contains("first"))
        assertEquals("second", navigator.getTopTag())
    }

    @Test
    fun theFirstPageOpensWithStackWithoutRecycle() {
        // An empty stack gives openWithStack no top to replace, so the new page is the only entry.
        navigator.clearAll()
        navigator.openWithStack(TestPage().apply { setTag("first") }, activity.viewId(), false)
        idle()
        assertEquals(listOf("first"), navigator.tagStack)
    }
}
