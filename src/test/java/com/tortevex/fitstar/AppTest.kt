/*
 * Robolectric tests that drive the main activity through its UI and view model. One test goes from
 * the workouts list to a detail screen and survives recreation. It then checks that leaving needs
 * two up presses. The other checks when the rating prompt is offered and that accepting it opens
 * the store listing.
 */
package com.tortevex.fitstar

import android.view.*
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.tortevex.fitstar.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class AppTest {
    // Each test gets a fresh activity taken through create, start and resume.
    private val app = Robolectric.buildActivity(MainActivity::class.java).setup()
    private fun <T : View> view(id: Int) = app.get().findViewById<T>(id)
    private fun title() = view<TextView>(R.id.toolbarTitle).text
    private fun toolbar() = view<View>(R.id.toolbarTitle).parent as Toolbar
    // Idles the main looper for one second after each click so posted work such as navigation runs
    // before assertions.
    private fun click(v: View) = v.performClick().also { ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS) }

    @Test
    fun screensAndPlayer() {
        assertEquals("Workouts", title())
        assertEquals("", toolbar().title)
        val screen = toolbar().parent as ViewGroup
        assertEquals(10, screen.childCount)
        assertEquals("Slimmer butt and thighs", (screen.getChildAt(6) as TextView).text)
        click(screen.getChildAt(1))
        assertEquals("light_cardio", title())
        app.recreate()
        assertEquals(View.GONE, view<View>(R.id.navigation).visibility)
        val up = toolbar().getChildAt(1)
        click(up)
        assertEquals("Press again to leave", ShadowToast.getTextOfLatestToast())
        click(up)
        assertEquals("Workouts", title())
        assertEquals(View.VISIBLE, view<View>(R.id.navigation).visibility)
    }

    @Test
    fun ratingPrompt() {
        val vm = app.get().viewModel
        // Only the fourth query returns true, so the prompt waits through three checks.
        assertEquals(List(3) { false } + true, List(4) { vm.shouldShowRatingDialog() })
        vm.skipRating()
        assertEquals(List(9) { false }, List(9) { vm.shouldShowRatingDialog() })
        click(view(R.id.reportsFragment))
        assertEquals("Reports", title())
        // Accepts the latest shown dialog twice before checking which activity was started.
        repeat(2) { click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)) }
        assertEquals("market://details?id=com.tortevex.fitstar", Shadows.shadowOf(app.get()).nextStartedActivity.dataString)
        assertEquals(false, vm.shouldShowRatingDialog())
    }
}
