/*
 * Drives HomeWaitCheckAdapter through a real RecyclerView under Robolectric and asserts what each
 * bound row shows for a mix of taskState, seq, state, userBatchState and isMajor. Every test goes
 * through rows(), which hands tasks to setNewData and forces a layout so rows exist as child
 * views, returned in data order. The View helpers then read texts, visibility and background
 * colours by view id, and the click test checks that child taps reach the listener with the row's
 * position.
 */
package com.vallavan.rdskj

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.vallavan.rdskj.ui.check.adapter.HomeWaitCheckAdapter
import com.vallavan.rdskj.ui.check.entity.Data1
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeWaitCheckAdapterTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own adapter and list and no rows
     * carry over.
     */
    private val adapter = HomeWaitCheckAdapter()
    private val list = RecyclerView(RuntimeEnvironment.getApplication()).also {
        it.layoutManager = LinearLayoutManager(it.context)
        it.adapter = adapter
    }
    /**
     * Action buttons in a fixed order; buttons() filters in this order, so every expected button
     * list must follow it.
     */
    private val buttons = listOf(R.id.bt_wait_task, R.id.bt_stock_num, R.id.bt_dif_form, R.id.bt_start, R.id.bt_checked, R.id.bt_stop)

    /**
     * Arguments are taskState, seq, state, userBatchState, isMajor in that order; the shared texts
     * below are the same for every task, so only the state fields vary between rows.
     */
    private fun task(taskState: String?, seq: Int? = null, state: String? = null, userBatchState: String? = null, isMajor: Int? = null) =
        Data1().also {
            it.taskState = taskState; it.seq = seq; it.state = state; it.userBatchState = userBatchState; it.isMajor = isMajor
            it.beginDate = "2026-12-01"; it.taskNum = "12"; it.waitingNum = "5"; it.majorUserName = "王"; it.minorUserName = "李"
        }

    private fun rows(vararg tasks: Data1): List<View> {
        adapter.setNewData(tasks.toList())
        // Measuring then laying out at 1080x4000 makes the LinearLayoutManager create children;
        // tests index rows by data position, so they rely on every row fitting in that height.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map(list::getChildAt)
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun View.shows(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE
    private fun View.buttons() = buttons.filter { shows(it) }
    /**
     * Compares fill colours rather than drawable objects, since a background and a freshly loaded
     * drawable are separate instances; a background that is not a GradientDrawable fails the cast.
     */
    private fun colour(drawable: Drawable?) = (drawable as GradientDrawable).color!!.defaultColor

    @Test
    fun rowsShowStatusDatesCountsAndPeopleByState() {
        // For example, task("1", 0, "1") is the third row and must read 初盘结束, while the last two
        // rows read 已完成.
        val rows = rows(task("0"), task("1", 0, "0", "0"), task("1", 0, "1"), task("1", 1, "0", "0"),
            task("1", 1, "1"), task("1", 2, "0", "0"), task("1", 2, "1"), task("2"))
        assertEquals(listOf("未处理", "初盘进行中", "初盘结束", "复盘进行中", "复盘结束", "二次复盘进行中", "已完成", "已完成"),
            rows.map { it.text(R.id.tv_status) })
        assertEquals(listOf("2026-12-01", "12"), listOf(rows[0].text(R.id.tv_date), rows[0].text(R.id.tv_wait_goods_num)))
        assertFalse(rows[0].shows(R.id.ll_checked) || rows[0].shows(R.id.ll_manager) || rows[0].shows(R.id.ll_member))
        assertEquals(listOf("2026-12-01", "12", "5", "王", "李"),
            listOf(R.id.tv_date, R.id.tv_wait_goods_num, R.id.tv_checked_goods_num, R.id.tv_manager, R.id.tv_member).map { rows[1].text(it) })
        assertTrue(rows[7].shows(R.id.ll_checked) && rows[7].shows(R.id.ll_manager) && rows[7].text(R.id.tv_member) == "李")
    }

    @Test
    fun rowsOfferTheActionsTheirStateAllows() {
        val running = task("1", 0, "0", "0")
        val done = task("1", 0, "0", "1")
        // done differs from running only in userBatchState "1", which the assertions tie to a
        // disabled, greyed 已结束盘点 stop button and to keepCheckShow being set on the item itself.
        val rows = rows(task("0"), done, task("1", 0, "1", isMajor = 0), running, task("2"))
        assertEquals(listOf(R.id.bt_start), rows[0].buttons())
        assertEquals(listOf(R.id.bt_wait_task, R.id.bt_checked, R.id.bt_stop), rows[1].buttons())
        assertEquals("已结束盘点", rows[1].text(R.id.bt_stop))
        val stop = rows[1].findViewById<View>(R.id.bt_stop)!!
        assertFalse(stop.isEnabled)
        assertEquals(colour(list.context.getDrawable(R.drawable.shape_bt_unclick)), colour(stop.background))
        assertTrue(done.keepCheckShow && rows[1].shows(R.id.rl_keep_check))
        assertEquals(listOf(R.id.bt_dif_form, R.id.bt_start, R.id.bt_stop), rows[2].buttons())
        assertEquals(listOf("开始复盘", "结束任务"), listOf(rows[2].text(R.id.bt_start), rows[2].text(R.id.bt_stop)))
        assertEquals(listOf(R.id.bt_stock_num, R.id.bt_dif_form, R.id.bt_checked), rows[4].buttons())

        // RecyclerView rebinds the member-done row's holder to the running first count.
        val holder = list.getChildViewHolder(rows[1]) as BaseViewHolder
        // Binding position 3 into the holder that showed the done row checks that binding resets
        // the enabled state and background it changed, not just sets them once.
        adapter.bindViewHolder(holder, 3)
        assertEquals("结束盘点", rows[1].text(R.id.bt_stop))
        assertTrue(stop.isEnabled)
        assertEquals(colour(list.context.getDrawable(R.drawable.shape_app_theme_5)), colour(stop.background))
        assertTrue(running.keepCheckShow)
        // Changing the item and rebinding shows keepCheckShow is worked out again on every bind
        // rather than left true.
        running.taskState = "2"
        adapter.bindViewHolder(holder, 3)
        assertFalse(running.keepCheckShow || rows[1].shows(R.id.rl_keep_check))
    }

    @Test
    fun tapsReachTheScreenWithViewAndPosition() {
        val taps = mutableListOf<Pair<Int, Int>>()
        adapter.setOnItemChildClickListener { _, view, position -> taps.add(view.id to position) }
        val rows = rows(task("0"), task("2"))
        // Hidden buttons are clicked too, since performClick ignores visibility; every id must
        // reach the listener, so the adapter has to register all of them on each row.
        for (id in buttons + R.id.ll_content) rows[1].findViewById<View>(id)!!.performClick()
        rows[0].findViewById<View>(R.id.bt_start)!!.performClick()
        assertEquals((buttons + R.id.ll_content).map { it to 1 } + (R.id.bt_start to 0), taps)
    }

    @Test
    fun unknownTaskStateOrSeqShowsNoButtonsButTheSharedTexts() {
        // A null taskState and a seq of 3 must still bind the shared texts with no buttons, and
        // taskState "3" still reads 已完成.
        val rows = rows(task(null), task("1", 3, "0", "0"), task("3"))
        for (row in rows.take(2)) {
            assertEquals(emptyList<Int>(), row.buttons())
            assertEquals(listOf("2026-12-01", "5", "李"), listOf(row.text(R.id.tv_date), row.text(R.id.tv_checked_goods_num), row.text(R.id.tv_member)))
        }
        assertEquals("已完成", rows[2].text(R.id.tv_status))
    }

    @Test
    fun isMajorDecidesTheStopButton() {
        // Rows 0 to 2 show the stop button only for isMajor 0. In the second recounts after them,
        // isMajor 0 reads 结束任务; otherwise userBatchState "0" gives 结束盘点 and "1" gives 已结束盘点.
        val rows = rows(task("1", 0, "1", isMajor = 0), task("1", 1, "1", isMajor = 1), task("1", 0, "1"),
            task("1", 2, "0", "0", 0), task("1", 2, "0", "0", 1), task("1", 2, "0", "1", 0), task("1", 2, "0", "1"))
        assertEquals(listOf(true, false, false), rows.take(3).map { it.shows(R.id.bt_stop) })
        assertEquals(listOf("结束任务", "结束盘点", "结束任务", "已结束盘点"), rows.drop(3).map { it.text(R.id.bt_stop) })
    }
}
