/*
 * Prints how HomeWaitCheckAdapter renders four sample tasks, one line per row, with the visible
 * status and button texts joined by bars. It then taps row 0's start button so the listener prints
 * that view's resource name and row.
 */
package com.vallavan.rdskj

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallavan.rdskj.ui.check.adapter.HomeWaitCheckAdapter
import com.vallavan.rdskj.ui.check.entity.Data1
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeWaitCheckExample {
    @Test
    fun showTasks() {
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = LinearLayoutManager(list.context)
        val adapter = HomeWaitCheckAdapter()
        adapter.setNewData(listOf(
            Data1().apply { taskState = "0" },
            Data1().apply { taskState = "1"; seq = 0; state = "0"; userBatchState = "1" },
            Data1().apply { taskState = "1"; seq = 1; state = "1"; isMajor = 0 },
            Data1().apply { taskState = "2" }))
        adapter.setOnItemChildClickListener { _, view, position ->
            println("tapped ${view.resources.getResourceEntryName(view.id)} on row $position")
        }
        // The adapter is attached after setNewData, so the list reads all four items at its first
        // layout.
        list.adapter = adapter
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        val shown = listOf(R.id.tv_status, R.id.bt_wait_task, R.id.bt_stock_num, R.id.bt_dif_form, R.id.bt_start, R.id.bt_checked, R.id.bt_stop)
        for (i in 0 until list.childCount) {
            // findViewById!! throws if the row layout lacks any listed id; hidden views stay in
            // the list and are filtered out when printing.
            val views = shown.map { list.getChildAt(i).findViewById<TextView>(it)!! }
            println(views.filter { it.visibility == View.VISIBLE }.joinToString(" | ") { it.text })
        }
        // Runs the listener set above, printing bt_start on row 0.
        list.getChildAt(0).findViewById<View>(R.id.bt_start)!!.performClick()
    }
}
