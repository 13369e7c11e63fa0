package com.tortevex.fitstar

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent.EXTRA_SUBJECT
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tortevex.fitstar.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val menu get() = app.get().findViewById<BottomNavigationView>(R.id.navigation)
    private val list get() = app.get().findViewById<ViewGroup>(R.id.list)
    private fun at(id: Int) = assertEquals(id, app.get().findNavController(R.id.nav_host_fragment).currentDestination?.id)
    private fun title() = app.get().findViewById<TextView>(R.id.toolbarTitle).text
    private fun click(v: View) = v.performClick().also { ShadowLooper.idleMainLooper(1, SECONDS) }
    private fun select(id: Int) = click(menu.findViewById(id))
    private fun rate(vararg buttons: Int) {
        repeat(4) { select(if (it % 2 == 0) R.id.reportsFragment else R.id.workoutsFragment) }
        at(R.id.ratingDialog)
        for (b in buttons) click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(b))
    }

    @Test
    fun startsOnWorkoutsAndScreensHandOverTheirToolbars() {
        at(R.id.workoutsFragment)
        select(R.id.reportsFragment)
        at(R.id.reportsFragment)
        assertEquals("Reports", title())
        assertEquals("", app.get().findViewById<Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun catalogueOpensThePlayer() {
        assertEquals(9, list.childCount)
        assertEquals("Slimmer butt and thighs", (list.getChildAt(5) as TextView).text)
        click(list.getChildAt(0))
        at(R.id.workoutPlayerFragment)
        assertEquals("light_cardio", title())
    }

    @Test
    fun playerHidesMenuAcrossRecreationAndLeavesOnSecondUp() {
        click(list.getChildAt(0))
        app.recreate()
        assertEquals(View.GONE, menu.visibility)
        val up = app.get().findViewById<ViewGroup>(R.id.toolbar).getChildAt(1)
        click(up)
        assertEquals("Press again to leave the workout", ShadowToast.getTextOfLatestToast())
        at(R.id.workoutPlayerFragment)
        click(up)
        at(R.id.workoutsFragment)
        assertEquals(View.VISIBLE, menu.visibility)
    }

    @Test
    fun ratingYesThenYesOpensTheStore() {
        rate(BUTTON_POSITIVE, BUTTON_POSITIVE)
        assertEquals("market://details?id=com.tortevex.fitstar", shadowOf(app.get()).nextStartedActivity.dataString)
    }

    @Test
    fun ratingNoThenYesMailsFeedback() {
        rate(BUTTON_NEGATIVE, BUTTON_POSITIVE)
        val mail = shadowOf(app.get()).nextStartedActivity
        assertEquals("mailto:support@example.com Body Moves", mail.dataString + " " + mail.getStringExtra(EXTRA_SUBJECT))
    }

    @Test
    fun ratingRules() {
        val vm = app.get().viewModel // the launch was the first visit
        assertEquals(List(3) { false } + true, List(4) { vm.shouldShowRatingDialog() })
        vm.skipRating()
        assertEquals(List(9) { false } + true, List(10) { vm.shouldShowRatingDialog() })
        vm.appRated()
        assertEquals(false, vm.shouldShowRatingDialog())
    }
}
