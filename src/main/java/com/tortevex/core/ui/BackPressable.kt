package com.tortevex.core.ui

interface BackPressable {
    /** Returns true when the press was consumed. */
    fun onBackPressed(): Boolean
}
