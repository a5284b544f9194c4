package com.nornerio.hindikavyapanktiya.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nornerio.hindikavyapanktiya.R
import org.json.JSONArray

// Each item of list is a poet, {"name": ..., "label": ...}; its cell shows the name.
class PoetAdapter(private val context: Context, private val recyclerView: RecyclerView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var list = JSONArray()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.poet_item, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = list.getJSONObject(position).getString("name")
    }

    override fun getItemCount() = list.length()

}
