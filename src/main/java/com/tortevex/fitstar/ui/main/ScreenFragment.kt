package com.tortevex.fitstar.ui.main

import android.os.Bundle
import android.view.View
import android.widget.*
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.tortevex.core.ui.BackPressable
import com.tortevex.core.ui.base.OnToolbarChangeListener
import com.tortevex.fitstar.AppConfig
import com.tortevex.fitstar.R

class ScreenFragment : Fragment(R.layout.fragment_screen), BackPressable {
    private var warned = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = activity as OnToolbarChangeListener
        val destination = findNavController().currentDestination
        host.onToolbarChanged(view.findViewById<Toolbar>(R.id.toolbar).apply { title = "" }) // no app name beside the title
        host.onTitleChanged(arguments?.getString("title") ?: destination?.label?.toString())
        if (destination?.id == R.id.workoutPlayerFragment) host.onUpEnabled()
        if (destination?.id != R.id.workoutsFragment) return
        val items = AppConfig.workouts.map { (it.titleRes?.let(::getString) ?: it.code) to it.imageRes } +
            AppConfig.challenges.map { getString(it.titleRes) to it.imageRes }
        for ((title, image) in items) (view as LinearLayout).addView(TextView(context).apply {
            text = title
            setCompoundDrawablesWithIntrinsicBounds(image, 0, 0, 0)
            setOnClickListener { findNavController().navigate(R.id.workoutPlayerFragment, bundleOf("title" to title)) }
        })
    }

    override fun onBackPressed(): Boolean {
        if (warned) return false
        warned = true
        Toast.makeText(context, R.string.leave_workout, Toast.LENGTH_SHORT).show()
        return true
    }
}
