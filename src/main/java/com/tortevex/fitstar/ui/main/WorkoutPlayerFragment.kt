package com.tortevex.fitstar.ui.main

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.tortevex.core.ui.BackPressable
import com.tortevex.fitstar.R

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
