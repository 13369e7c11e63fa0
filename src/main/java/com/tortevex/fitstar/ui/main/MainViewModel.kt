package com.tortevex.fitstar.ui.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

private const val VISITS = "visits"
private const val NEXT = "nextRatingVisit"
private const val RATED = "rated"

class MainViewModel(app: Application) : AndroidViewModel(app) {
    val bottomMenuVisible = MutableLiveData<Boolean>()

    private val prefs = app.getSharedPreferences("rating", 0)

    /** Counts a visit to a bottom screen; true from the 5th visit on until rated, or for 10 visits after a skip. */
    fun shouldShowRatingDialog(): Boolean {
        val visits = prefs.getInt(VISITS, 0) + 1
        prefs.edit().putInt(VISITS, visits).apply()
        return !prefs.getBoolean(RATED, false) && visits >= prefs.getInt(NEXT, 5)
    }

    fun appRated() = prefs.edit().putBoolean(RATED, true).apply()

    fun skipRating() = prefs.edit().putInt(NEXT, prefs.getInt(VISITS, 0) + 10).apply()
}
