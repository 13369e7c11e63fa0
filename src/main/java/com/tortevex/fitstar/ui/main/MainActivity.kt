/*
 * Hosts the navigation graph with a bottom menu, takes the toolbars that screens supply, and
 * drives an in-app rating prompt. On each destination change the activity writes bottomMenuVisible
 * in MainViewModel, whose observer animates the menu. On bottom-menu screens it also asks the view
 * model whether to open the rating dialog, and the dialog's button callbacks write back to the
 * view model's preferences. ScreenFragment builds each screen, and on the workouts screen an item
 * list from AppConfig. It calls onToolbarChanged before onTitleChanged and onUpEnabled, since both
 * of those act on activeToolbar.
 */
package com.tortevex.fitstar.ui.main

import android.animation.Animator
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.tortevex.core.ui.BackPressable
import com.tortevex.core.ui.base.BaseNavActivity
import com.tortevex.core.ui.base.CustomDialogFragment
import com.tortevex.core.ui.base.OnToolbarChangeListener
import com.tortevex.core.ui.custom.rating.RatingDialogFragmentDirections
import com.tortevex.core.util.OnEndAnimationListener
import com.tortevex.core.util.sendFeedback
import com.tortevex.core.util.startGooglePlay
import com.tortevex.fitstar.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.app.Application
import android.view.*
import android.widget.*
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.*
import androidx.navigation.fragment.findNavController
import com.tortevex.fitstar.AppConfig

class MainActivity : BaseNavActivity<MainViewModel>(),
    OnToolbarChangeListener,
    CustomDialogFragment.OnDialogInteractionListener {

    companion object {
        const val NOTIFICATION_SCHEDULED_WORKOUT = 1
    }

    override val vmClazz = MainViewModel::class.java

    private val navController by lazy { findNavController(R.id.nav_host_fragment) }

    /**
     * Set by onToolbarChanged. While it is null, setTitle and the up handler do nothing.
     */
    private var activeToolbar: Toolbar? = null

    override fun setTitle(title: CharSequence?) {
        // Finds the TextView the screen added to its toolbar; if it is absent, the title silently
        // stays unchanged.
        activeToolbar?.findViewById<TextView>(com.fitstarapps.bodyweight.weightlosswomen.R.id.toolbarTitle)?.text = title
    }

    override fun onTitleChanged(title: String?) {
        setTitle(title)
        // A null or blank title also hides the action bar's own title.
        supportActionBar?.setDisplayShowTitleEnabled(!title.isNullOrBlank())
    }

    override fun onUpEnabled() {
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        // Replaces the default up handling so the workout player can keep the user on the screen.
        activeToolbar?.setNavigationOnClickListener {
            if (navController.currentDestination?.id == R.id.workoutPlayerFragment) {
                val f = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                    ?.childFragmentManager?.fragments?.get(0)
                // If the fragment consumes the press, navigateUp is skipped.
                if (f is BackPressable && f.onBackPressed()) return@setNavigationOnClickListener
            }
            navController.navigateUp()
        }
    }

    override fun onToolbarChanged(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        activeToolbar = toolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val navView = findViewById<BottomNavigationView>(R.id.navigation)
        navView.setupWithNavController(navController)

        // Runs on every destination change, including the rating dialog, which is not in this list
        // and so hides the menu.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val isBottomDestination = destination.id in listOf(
                R.id.workoutsFragment, R.id.customWorkoutsFragment, R.id.reportsFragment
            )
            viewModel.bottomMenuVisible.value = isBottomDestination

            // Order matters: shouldShowRatingDialog counts a visit on each call, and && keeps it
            // from running on other screens.
            if (isBottomDestination && viewModel.shouldShowRatingDialog()) {
                navController.navigate(R.id.ratingDialog)
            }
        }

        viewModel.bottomMenuVisible.observe(this, Observer { visible ->
            updateBottomNavigationVisibility(visible)
        })
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Defaults to visible when nothing was saved.
        viewModel.bottomMenuVisible.value = savedInstanceState.getBoolean("stateMenuVisible", true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A value not yet set (null) is saved as hidden.
        outState.putBoolean("stateMenuVisible", viewModel.bottomMenuVisible.value == true)
        super.onSaveInstanceState(outState)
    }

    private fun updateBottomNavigationVisibility(visible: Boolean) {
        // Made visible first so that a menu left GONE can slide back in.
        findViewById<BottomNavigationView>(R.id.navigation).visibility = View.VISIBLE
        findViewById<BottomNavigationView>(R.id.navigation).animate()
            .translationY(if (visible) 0f else findViewById<BottomNavigationView>(R.id.navigation).height.toFloat())
            .setDuration(200)
            .setListener(object : OnEndAnimationListener() {
                override fun onAnimationEnd(animation: Animator) {
                    findViewById<BottomNavigationView>(R.id.navigation).visibility =
                        if (visible) View.VISIBLE else View.GONE
                }
            })
            .start()
    }

    /**
     * The which codes 1 to 3 are matched as given, and any other value does nothing.
     */
    override fun onDialogNegativeClick(which: Int) {
        when (which) {
            1 -> {
                navController.navigate(RatingDialogFragmentDirections.ratingToNegativeFeedback())
            }
            2 -> {
                viewModel.appRated()
            }
            3 -> {
                viewModel.skipRating()
            }
        }
    }

    override fun onDialogPositiveClick(which: Int) {
        when (which) {
            1 -> {
                navController.navigate(RatingDialogFragmentDirections.ratingToPositiveFeedback())
            }
            // Marks the app as rated before calling sendFeedback, so the prompt is not shown
            // again.
            2 -> {
                viewModel.appRated()
                sendFeedback(getString(R.string.support_email_fitstar), R.string.app_name)
            }
            3 -> {
                viewModel.appRated()
                startGooglePlay()
            }
        }
    }

    /**
     * Only which 1 postpones the prompt on cancel.
     */
    override fun onDialogCancel(which: Int) {
        if (which == 1) {
            viewModel.skipRating()
        }
    }

    override fun onDialogDismiss(which: Int) {}
}

class MainViewModel(app: Application) : AndroidViewModel(app) {
    val bottomMenuVisible = MutableLiveData<Boolean>()
    private val prefs = app.getSharedPreferences("rating", Application.MODE_PRIVATE)

    /**
     * Counts this call as a visit. It returns true when the app is not yet rated and visits has
     * reached next, which defaults to 5. Example: stored visits 4 becomes 5 and next is unset (5),
     * so the dialog opens; after skipRating, next becomes 15.
     */
    fun shouldShowRatingDialog(): Boolean {
        val visits = prefs.getInt("visits", 0) + 1
        prefs.edit().putInt("visits", visits).apply()
        return !prefs.getBoolean("rated", false) && visits >= prefs.getInt("next", 5)
    }

    fun appRated() = prefs.edit().putBoolean("rated", true).apply()

    /**
     * Moves the next prompt 10 visits past the current count.
     */
    fun skipRating() = prefs.edit().putInt("next", prefs.getInt("visits", 0) + 10).apply()
}

/**
 * Builds a screen in code. The host activity must implement OnToolbarChangeListener, or the cast
 * throws.
 */
class ScreenFragment : Fragment(), BackPressable {
    /**
     * Set by the first back press and never reset for this instance, so the second press lets the
     * up handler navigate.
     */
    private var warned = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val host = activity as OnToolbarChangeListener
        val nav = findNavController() // the rating dialog may be over this screen
        // When the current destination is a dialog, the screen underneath it is the previous back
        // stack entry.
        val destination = nav.currentDestination?.takeIf { it.navigatorName != "dialog" } ?: nav.previousBackStackEntry?.destination
        // The toolbarTitle id lets MainActivity.setTitle find this view.
        val toolbar = Toolbar(requireContext()).apply { addView(TextView(context).apply { id = R.id.toolbarTitle }) }
        val screen = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; addView(toolbar) }
        host.onToolbarChanged(toolbar.apply { title = "" }) // no app name beside the title
        // Uses the navigation argument as the title, or falls back to the destination label.
        host.onTitleChanged(arguments?.getString("title") ?: destination?.label?.toString())
        if (destination?.id == R.id.workoutPlayerFragment) host.onUpEnabled()
        // Only the workouts screen lists items; the others show just a toolbar.
        if (destination?.id != R.id.workoutsFragment) return screen
        // Workouts come first in AppConfig order, then the challenges.
        val items = AppConfig.workouts.map { (it.titleRes?.let(::getString) ?: it.code) to it.imageRes } +
            AppConfig.challenges.map { getString(it.titleRes) to it.imageRes }
        for ((title, image) in items) screen.addView(TextView(context).apply {
            text = title
            setCompoundDrawablesWithIntrinsicBounds(image, 0, 0, 0)
            // The item's title travels as the title argument, so the player screen shows it in its
            // toolbar.
            setOnClickListener { nav.navigate(R.id.workoutPlayerFragment, bundleOf("title" to title)) }
        })
        return screen
    }

    override fun onBackPressed(): Boolean {
        // Returning true consumes the press, and false lets navigateUp run.
        if (warned) return false
        warned = true
        Toast.makeText(context, R.string.leave_workout, Toast.LENGTH_SHORT).show()
        return true
    }
}
