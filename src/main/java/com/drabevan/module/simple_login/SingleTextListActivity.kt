/*
 * Base screen that shows a list of strings and leaves the adapter to subclasses. onCreate inflates
 * the layout and finds the ListView before it attaches the adapter from getListAdapter. It then
 * registers the activity itself as the click and long-click listener. Clicks do nothing until a
 * subclass overrides the handlers. SingleTextAdapter shows each entry as text and reuses rows
 * through a view holder.
 */
package com.drabevan.module.simple_login

import com.evririo.aqaralife.R
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import java.util.ArrayList

abstract class SingleTextListActivity : Activity(), AdapterView.OnItemClickListener,
    AdapterView.OnItemLongClickListener {
    private lateinit var listView: ListView

    /**
     * Must run after listView is assigned in onCreate, because reading the lateinit field earlier
     * throws.
     */
    private fun initListView() {
        listView.adapter = getListAdapter()
        listView.onItemClickListener = this
        listView.onItemLongClickListener = this
    }

    abstract fun getListAdapter(): BaseAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_single_text_list)
        // 1.findViewById
        listView = findViewById(R.id.list_view)
        // 2.set data
        initListView()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

    }

    /**
     * Returning false leaves the long click unconsumed.
     */
    override fun onItemLongClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long): Boolean {
        return false
    }

    class SingleTextAdapter(
        private val context: Context,
        private val list: ArrayList<String>
    ) : BaseAdapter() {
        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Any {
            return list[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var view = convertView
            var viewHolder: MyViewHolder
            // A row is inflated only when none is recycled. Its holder is stored in the tag, so
            // reused rows skip the text view lookup.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_single_text, null)
                viewHolder = MyViewHolder(view)
                view?.tag = viewHolder
            }
            viewHolder = view?.tag as MyViewHolder
            viewHolder.showItem(position)
            return view
        }

        /**
         * Inner, so showItem can read the adapter's list through getItem.
         */
        inner class MyViewHolder(view: View) {
            private val item = view.findViewById<TextView>(R.id.tv_single_text)
            fun showItem(position: Int) {
                item.text = getItem(position).toString()
            }
        }
        }

}
