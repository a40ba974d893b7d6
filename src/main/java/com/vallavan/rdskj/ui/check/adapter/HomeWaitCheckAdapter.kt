/*
 * Fills one task card on a stock-check home list from a Data1 entry, choosing which action buttons
 * appear, their labels and whether the stop button can be pressed. Each bind first puts the row
 * back to a fixed baseline, then one branch picked from the task state, or else from the round
 * sequence, round state and user batch state, turns on its own buttons and texts. The branch also
 * sets keepCheckShow on the item itself, so the entry records whether the keep-checking area was
 * shown. Every action view is then registered as a child click target for the adapter's listeners.
 */
package com.vallavan.rdskj.ui.check.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vallavan.rdskj.R
import com.vallavan.rdskj.ui.check.entity.Data1

/**
 * Binds Data1 entries to the item_home_wait_check layout through BaseQuickAdapter's convert
 * callback.
 */
class HomeWaitCheckAdapter :
    BaseQuickAdapter<Data1, BaseViewHolder>(R.layout.item_home_wait_check) {

    /**
     * A null holder throws at the first line. A null item still binds: every field reads as null
     * and the row takes the round branch.
     */
    override fun convert(helper: BaseViewHolder?, item: Data1?) {

        // The stop button is kept as a View because its clickable flag, enabled flag and
        // background are changed directly, and the holder does not cover those.
        val bt_stop = helper!!.getView<TextView>(R.id.bt_stop)
        val task_state = item?.taskState
        val round_state = item?.state
        val round_seq = item?.seq
        val user_batch_state = item?.userBatchState
        // Rows are recycled. Without this reset, a row that once showed a disabled grey stop
        // button would keep it after being rebound to an item that should allow stopping.
        bt_stop.isClickable = true
        bt_stop.isEnabled = true
        bt_stop.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_app_theme_5))
        // Stays false unless one of the in-progress branches below shows rl_keep_check.
        item?.keepCheckShow = false
        // Baseline: all action buttons and the keep-check area are hidden, and the checked,
        // manager and member rows are shown. In this helper, setGone with true makes a view
        // visible and false hides it.
        helper.setGone(R.id.bt_wait_task, false)
        helper.setGone(R.id.bt_stock_num, false)
        helper.setGone(R.id.bt_dif_form, false)
        helper.setGone(R.id.bt_start, false)
        helper.setGone(R.id.bt_checked, false)
        helper.setGone(R.id.bt_stop, false)
        helper.setGone(R.id.rl_keep_check, false)
        helper.setGone(R.id.ll_checked, true)
        helper.setGone(R.id.ll_manager, true)
        helper.setGone(R.id.ll_member, true)
        // Kotlin's equals on a nullable String returns false for null, so a null taskState falls
        // through to the round branch.
        if (task_state.equals("0")) {
            //待处理
            helper.setGone(R.id.bt_start, true)
            // Pending tasks hide the summary rows, so only the date and task count are filled in.
            helper.setGone(R.id.ll_checked, false)
            helper.setGone(R.id.ll_manager, false)
            helper.setGone(R.id.ll_member, false)
            helper.setText(R.id.tv_status, "未处理")
            helper.setText(R.id.bt_start, "开始盘点")
            helper.setText(R.id.tv_date, item?.beginDate)
            helper.setText(R.id.tv_wait_goods_num, item?.taskNum)
        }else if (task_state.equals("2") || task_state.equals("3")) {
            helper.setGone(R.id.bt_stock_num, true)
            helper.setGone(R.id.bt_dif_form, true)
            helper.setGone(R.id.bt_checked, true)
            helper.setText(R.id.tv_status, "已完成")
            helper.setText(R.id.tv_date, item?.beginDate)
            helper.setText(R.id.tv_wait_goods_num, item?.taskNum)
            helper.setText(R.id.tv_checked_goods_num, item?.waitingNum)
            helper.setText(R.id.tv_manager, item?.majorUserName)
            helper.setText(R.id.tv_member, item?.minorUserName)
        }else {
            // Example: taskState "1", seq 0, state "0", userBatchState "0" shows wait-task,
            // checked, stop and keep-check, with stop enabled. The same values with userBatchState
            // "1" take the next branch, which greys out and disables stop.
            if (round_seq == 0 && round_state.equals("0") && user_batch_state.equals("0")) {       //盘点中
                helper.setGone(R.id.bt_wait_task, true)
                helper.setGone(R.id.bt_checked, true)
                helper.setGone(R.id.bt_stop, true)
                helper.setGone(R.id.rl_keep_check, true)
                item?.keepCheckShow=true
                helper.setText(R.id.tv_status, "初盘进行中")
                helper.setText(R.id.bt_stop, "结束盘点")
            } else if (round_seq == 0 && round_state.equals("0") && user_batch_state.equals("1")) {
                helper.setGone(R.id.bt_wait_task, true)
                helper.setGone(R.id.bt_checked, true)
                helper.setGone(R.id.bt_stop, true)
                helper.setGone(R.id.rl_keep_check, true)
                item?.keepCheckShow=true
                bt_stop.isClickable = false
                bt_stop.isEnabled = false
                bt_stop.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_bt_unclick))
                helper.setText(R.id.bt_stop, "已结束盘点")
                helper.setText(R.id.tv_status, "初盘进行中")
            } else if (round_seq == 0 && round_state.equals("1")) {        //初盘结束
                helper.setGone(R.id.bt_dif_form, true)
                helper.setGone(R.id.bt_start, true)
                helper.setGone(R.id.bt_stop, item?.isMajor == 0)
                helper.setText(R.id.tv_status, "初盘结束")
                helper.setText(R.id.bt_start, "开始复盘")
                helper.setText(R.id.bt_stop, "结束任务")
            } else if (round_seq == 1 && round_state.equals("0") && user_batch_state.equals("0")) {
                helper.setGone(R.id.bt_checked, true)
                helper.setGone(R.id.bt_stop, true)
                helper.setGone(R.id.bt_dif_form, true)
                helper.setGone(R.id.rl_keep_check, true)
                item?.keepCheckShow=true
                helper.setText(R.id.tv_status, "复盘进行中")
                helper.setText(R.id.bt_stop, "结束盘点")
            } else if (round_seq == 1 && round_state.equals("0") && user_batch_state.equals("1")) {
                helper.setGone(R.id.bt_checked, true)
                helper.setGone(R.id.bt_stop, true)
                helper.setGone(R.id.bt_dif_form, true)
                helper.setGone(R.id.rl_keep_check, true)
                item?.keepCheckShow=true
                helper.setText(R.id.tv_status, "复盘进行中")
                bt_stop.isClickable = false
                bt_stop.isEnabled = false
                bt_stop.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_bt_unclick))
                helper.setText(R.id.bt_stop, "已结束盘点")
            } else if (round_seq == 1 && round_state.equals("1")) {   //第一次复盘结束
                helper.setGone(R.id.bt_start, true)
                helper.setGone(R.id.bt_stop, item?.isMajor == 0)
                helper.setGone(R.id.bt_dif_form, true)
                helper.setText(R.id.tv_status, "复盘结束")
                helper.setText(R.id.bt_start, "开始复盘")
                helper.setText(R.id.bt_stop, "结束任务")
            } else if (round_seq == 2 && round_state.equals("0") && user_batch_state.equals("0")) {
                helper.setGone(R.id.bt_dif_form, true)
                helper.setGone(R.id.bt_checked, true)
                helper.setGone(R.id.bt_stop, true)
                helper.setGone(R.id.rl_keep_check, true)
                item?.keepCheckShow=true
                helper.setText(R.id.tv_status, "二次复盘进行中")
                helper.setText(R.id.bt_stop, if (item?.isMajor == 0) "结束任务" else "结束盘点")
            } else if (round_seq == 2 && round_state.equals("0") && user_batch_state.equals("1")) {
                helper.setGone(R.id.bt_dif_form, true)
                helper.setGone(R.id.bt_checked, true)
                helper.setGone(R.id.bt_stop, true)
                helper.setGone(R.id.rl_keep_check, true)
                item?.keepCheckShow=true
                helper.setText(R.id.tv_status, "二次复盘进行中")
                bt_stop.isClickable = false
                bt_stop.isEnabled = false
                bt_stop.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_bt_unclick))
                helper.setText(R.id.bt_stop, if (item?.isMajor == 0) "结束任务" else "已结束盘点")
            } else if (round_seq == 2 && round_state.equals("1")) {
                helper.setGone(R.id.bt_stock_num, true)
                helper.setGone(R.id.bt_dif_form, true)
                helper.setGone(R.id.bt_checked, true)
                helper.setText(R.id.tv_status, "已完成")
                helper.setText(R.id.tv_date, item?.beginDate)
                helper.setText(R.id.tv_wait_goods_num, item?.taskNum)
                helper.setText(R.id.tv_checked_goods_num, item?.waitingNum)
                helper.setText(R.id.tv_manager, item?.majorUserName)
                helper.setText(R.id.tv_member, item?.minorUserName)
            }
            // These summary texts are written after every round branch, including a combination
            // that no branch matched.
            helper.setText(R.id.tv_date, item?.beginDate)
            helper.setText(R.id.tv_wait_goods_num, item?.taskNum)
            helper.setText(R.id.tv_checked_goods_num, item?.waitingNum)
            helper.setText(R.id.tv_manager, item?.majorUserName)
            helper.setText(R.id.tv_member, item?.minorUserName)
        }

        // Registered on every bind, including for hidden views. ll_content also reports taps on
        // the card body through the child-click listener.
        helper.addOnClickListener(R.id.bt_start)
        helper.addOnClickListener(R.id.bt_stop)
        helper.addOnClickListener(R.id.bt_checked)
        helper.addOnClickListener(R.id.bt_wait_task)
        helper.addOnClickListener(R.id.bt_stock_num)
        helper.addOnClickListener(R.id.bt_dif_form)
        helper.addOnClickListener(R.id.ll_content)
    }
}
