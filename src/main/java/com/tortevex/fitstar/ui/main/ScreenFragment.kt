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

/** A screen with its own toolbar, titled by its "title" argument or else its label. */
open class ScreenFragment : Fragment(R.layout.fragment_screen) {
    val host get() = activity as OnToolbarChangeListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // An own title keeps the bar from showing the app's name.
        host.onToolbarChanged(view.findViewById<Toolbar>(R.id.toolbar).apply { title = "" })
        host.onTitleChanged(arguments?.getString("title") ?: findNavController().currentDestination?.label?.toString())
    }
}

class WorkoutsFragment : ScreenFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val items = AppConfig.workouts.map { (it.titleRes?.let(::getString) ?: it.code) to it.imageRes } +
            AppConfig.challenges.map { getString(it.titleRes) to it.imageRes }
        for ((title, image) in items) view.findViewById<LinearLayout>(R.id.list).addView(TextView(context).apply {
            text = title
            setCompoundDrawablesWithIntrinsicBounds(image, 0, 0, 0)
            setOnClickListener { findNavController().navigate(R.id.workoutPlayerFragment, bundleOf("title" to title)) }
        })
    }
}

class WorkoutPlayerFragment : ScreenFragment(), BackPressable {
    private var warned = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        host.onUpEnabled()
    }

    override fun onBackPressed(): Boolean {
        if (warned) return false
        warned = true
        Toast.makeText(context, R.string.leave_workout, Toast.LENGTH_SHORT).show()
        return true
    }
}
