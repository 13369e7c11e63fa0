package com.tortevex.fitstar.ui.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class MainViewModel(app: Application) : AndroidViewModel(app) {
    val bottomMenuVisible = MutableLiveData<Boolean>()
    private val prefs = app.getSharedPreferences("rating", 0)

    /** Counts a visit: true from the 5th, until rated, but not for 9 after a skip. */
    fun shouldShowRatingDialog(): Boolean {
        val visits = prefs.getInt("visits", 0) + 1
        prefs.edit().putInt("visits", visits).apply()
        return !prefs.getBoolean("rated", false) && visits >= prefs.getInt("next", 5)
    }

    fun appRated() = prefs.edit().putBoolean("rated", true).apply()

    fun skipRating() = prefs.edit().putInt("next", prefs.getInt("visits", 0) + 10).apply()
}
