/*
 * Shows each poet of a JSON array as a bare TextView row and, on a tap, starts KavyaActivity with
 * that poet's label as the "label" extra. The adapter listens to every row itself and finds the
 * tapped poet through recyclerView's adapter position for that row, so recyclerView must be the
 * list this adapter serves.
 */
package com.nornerio.hindikavyapanktiya.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nornerio.hindikavyapanktiya.KavyaActivity
import org.json.JSONArray

// list holds the poets, {"name": ..., "label": ...}.
class PoetAdapter(private val context: Context, private val recyclerView: RecyclerView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * Starts empty; the property has no custom setter, so whoever replaces it must notify the
     * adapter.
     */
    var list = JSONArray()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(context).apply { setOnClickListener(this@PoetAdapter) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = list.getJSONObject(position).getString("name")
    }

    override fun getItemCount() = list.length()

    override fun onClick(view: View) {
        val label = list.getJSONObject(recyclerView.getChildAdapterPosition(view)).getString("label")
        context.startActivity(Intent(context, KavyaActivity::class.java).putExtra("label", label))
    }

}
