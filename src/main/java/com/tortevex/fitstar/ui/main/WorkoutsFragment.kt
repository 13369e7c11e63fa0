package com.tortevex.fitstar.ui.main

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.tortevex.fitstar.AppConfig
import com.tortevex.fitstar.R

class WorkoutsFragment : ScreenFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val items = AppConfig.workouts.map { (it.titleRes?.let(::getString) ?: it.code) to it.imageRes } +
            AppConfig.challenges.map { getString(it.titleRes) to it.imageRes }
        val list = view.findViewById<ListView>(R.id.list)
        list.adapter = object : ArrayAdapter<Pair<String, Int>>(view.context, android.R.layout.simple_list_item_1, items) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup) =
                (super.getView(position, convertView, parent) as TextView).apply {
                    text = items[position].first
                    setCompoundDrawablesWithIntrinsicBounds(items[position].second, 0, 0, 0)
                }
        }
        list.setOnItemClickListener { _, _, position, _ ->
            findNavController().navigate(R.id.workoutPlayerFragment, bundleOf("title" to items[position].first))
        }
    }
}
