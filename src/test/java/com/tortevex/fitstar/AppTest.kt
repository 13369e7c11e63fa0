package com.tortevex.fitstar

import android.view.*
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import com.tortevex.fitstar.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = Robolectric.buildActivity(MainActivity::class.java).setup()
    private fun <T : View> view(id: Int) = app.get().findViewById<T>(id)
    private fun at(id: Int) = assertEquals(id, app.get().findNavController(R.id.nav_host_fragment).currentDestination?.id)
    private fun click(v: View) = v.performClick().also { ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS) }

    @Test
    fun bottomMenuOpensScreensThatHandOverTheirToolbars() {
        at(R.id.workoutsFragment)
        click(view(R.id.reportsFragment))
        at(R.id.reportsFragment)
        assertEquals("Reports", view<TextView>(R.id.toolbarTitle).text)
        assertEquals("", view<Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun catalogueOpensThePlayerWhichHidesTheMenuAndLeavesOnSecondUp() {
        val list = view<ViewGroup>(R.id.list)
        assertEquals(9, list.childCount)
        assertEquals("Slimmer butt and thighs", (list.getChildAt(5) as TextView).text)
        click(list.getChildAt(0))
        assertEquals("light_cardio", view<TextView>(R.id.toolbarTitle).text)
        app.recreate()
        assertEquals(View.GONE, view<View>(R.id.navigation).visibility)
        val up = view<ViewGroup>(R.id.toolbar).getChildAt(1)
        click(up)
        assertEquals("Press again to leave the workout", ShadowToast.getTextOfLatestToast())
        at(R.id.workoutPlayerFragment)
        click(up)
        at(R.id.workoutsFragment)
        assertEquals(View.VISIBLE, view<View>(R.id.navigation).visibility)
    }

    @Test
    fun ratingPromptFollowsItsRulesAndLeadsToTheStore() {
        val vm = app.get().viewModel // the launch was the first visit
        assertEquals(List(3) { false } + true, List(4) { vm.shouldShowRatingDialog() })
        vm.skipRating()
        assertEquals(List(9) { false }, List(9) { vm.shouldShowRatingDialog() })
        click(view(R.id.reportsFragment))
        at(R.id.ratingDialog)
        repeat(2) { click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)) }
        assertEquals("market://details?id=com.tortevex.fitstar", Shadows.shadowOf(app.get()).nextStartedActivity.dataString)
        assertEquals(false, vm.shouldShowRatingDialog())
    }
}
