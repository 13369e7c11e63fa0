package com.tortevex.fitstar

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.*
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tortevex.fitstar.ui.main.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app by lazy { Robolectric.buildActivity(MainActivity::class.java).setup() }
    private val nav get() = app.get().findNavController(R.id.nav_host_fragment)
    private val menu get() = app.get().findViewById<BottomNavigationView>(R.id.navigation)
    private fun <T : View> view(id: Int) = app.get().findViewById<T>(id)
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    private fun at(id: Int) = assertEquals(id, nav.currentDestination?.id)
    private fun select(id: Int) = menu.setSelectedItemId(id).also { idle() }
    private fun title() = view<TextView>(R.id.toolbarTitle).text
    private fun item(i: Int) = view<LinearLayout>(R.id.list).getChildAt(i) as TextView
    private fun up() = view<Toolbar>(R.id.toolbar).children.first { it is ImageButton }.performClick().also { idle() }
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun click(button: Int) = dialog().getButton(button).performClick().also { idle() }
    private fun started() = shadowOf(app.get()).nextStartedActivity
    private fun visitUntilRating() = repeat(4) { select(if (it % 2 == 0) R.id.reportsFragment else R.id.workoutsFragment) }

    @Test
    fun startsOnWorkoutsAndScreensHandOverTheirToolbars() {
        at(R.id.workoutsFragment)
        assertEquals(3, menu.menu.size())
        select(R.id.reportsFragment)
        at(R.id.reportsFragment)
        assertEquals("Reports", title())
        assertEquals("", view<Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun catalogueOpensThePlayer() {
        assertEquals(9, view<LinearLayout>(R.id.list).childCount)
        assertEquals("light_cardio", item(0).text)
        assertEquals("Slimmer butt and thighs", item(5).text)
        item(8).performClick()
        idle()
        at(R.id.workoutPlayerFragment)
        assertEquals("Advanced challenge", title())
    }

    @Test
    fun playerHidesMenuAndLeavesOnSecondUp() {
        item(1).performClick()
        idle()
        assertEquals(View.GONE, menu.visibility)
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, app.get().supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP)
        up()
        at(R.id.workoutPlayerFragment)
        assertEquals("Press again to leave the workout", ShadowToast.getTextOfLatestToast())
        up()
        at(R.id.workoutsFragment)
        assertEquals(View.VISIBLE, menu.visibility)
    }

    @Test
    fun hiddenMenuSurvivesRecreation() {
        item(1).performClick()
        idle()
        app.recreate()
        idle()
        assertEquals(View.GONE, menu.visibility)
    }

    @Test
    fun ratingYesThenYesOpensTheStore() {
        visitUntilRating()
        at(R.id.ratingDialog)
        click(AlertDialog.BUTTON_POSITIVE)
        click(AlertDialog.BUTTON_POSITIVE)
        assertEquals("market://details?id=com.tortevex.fitstar", started().dataString)
    }

    @Test
    fun ratingNoThenYesMailsFeedback() {
        visitUntilRating()
        click(AlertDialog.BUTTON_NEGATIVE)
        click(AlertDialog.BUTTON_POSITIVE)
        val mail = started()
        assertEquals("mailto:support@example.com", mail.dataString)
        assertEquals("Body Moves", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun ratingRules() {
        val vm = MainViewModel(RuntimeEnvironment.getApplication())
        assertEquals(List(4) { false } + true, List(5) { vm.shouldShowRatingDialog() })
        vm.skipRating()
        assertEquals(List(9) { false } + true, List(10) { vm.shouldShowRatingDialog() })
        vm.appRated()
        assertEquals(false, vm.shouldShowRatingDialog())
    }
}
