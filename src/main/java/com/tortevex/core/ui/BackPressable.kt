package com.tortevex.core.ui

interface BackPressable {
    /** True when the press was consumed. */
    fun onBackPressed(): Boolean
}
