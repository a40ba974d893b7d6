// Stand-in for the 2.x API of the adapter helper library com.chad.library.adapter.base, which no
// registry here serves; it holds only the members this project calls.
package com.chad.library.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseQuickAdapter<T, K : BaseViewHolder>(private val layoutResId: Int) :
    RecyclerView.Adapter<K>() {

    fun interface OnItemChildClickListener {
        fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
    }

    protected lateinit var mContext: Context
    private var data: List<T> = emptyList()
    internal var onItemChildClickListener: OnItemChildClickListener? = null

    fun setNewData(list: List<T>?) {
        data = list ?: emptyList()
        notifyDataSetChanged()
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener?) {
        onItemChildClickListener = listener
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): K {
        mContext = parent.context
        val holder = BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false))
        holder.adapter = this
        return holder as K
    }

    /**
     * Binds data[position] and counts only data, without the header, footer, load-more or empty
     * views that the library's adapter adds to both.
     */
    override fun onBindViewHolder(holder: K, position: Int) = convert(holder, data[position])

    override fun getItemCount() = data.size

    protected abstract fun convert(helper: K?, item: T?)
}
