package com.tortevex.fitstar.ui.main

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.tortevex.core.ui.base.OnToolbarChangeListener
import com.tortevex.fitstar.R

/** A screen with its own toolbar, titled by its "title" argument or its label in the graph. */
open class ScreenFragment : Fragment(R.layout.fragment_screen) {
    val host get() = activity as OnToolbarChangeListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // An empty own title keeps the bar from showing the app's name beside toolbarTitle.
        host.onToolbarChanged(view.findViewById<Toolbar>(R.id.toolbar).apply { title = "" })
        host.onTitleChanged(arguments?.getString("title") ?: findNavController().currentDestination?.label?.toString())
    }
}
