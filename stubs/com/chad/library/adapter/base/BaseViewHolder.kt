// Stand-in for the 2.x API of the adapter helper library com.chad.library.adapter.base, which no
// registry here serves; it holds only the members this project calls.
package com.chad.library.adapter.base

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    internal lateinit var adapter: BaseQuickAdapter<*, *>

    /**
     * A missing id throws here, where the library's getView returns null.
     */
    fun <T : View> getView(viewId: Int): T = itemView.findViewById<T>(viewId)!!

    fun setGone(viewId: Int, visible: Boolean): BaseViewHolder {
        getView<View>(viewId).visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setText(viewId: Int, value: CharSequence?): BaseViewHolder {
        getView<TextView>(viewId).text = value
        return this
    }

    fun addOnClickListener(viewId: Int): BaseViewHolder {
        getView<View>(viewId).setOnClickListener {
            adapter.onItemChildClickListener?.onItemChildClick(adapter, it, adapterPosition)
        }
        return this
    }
}
