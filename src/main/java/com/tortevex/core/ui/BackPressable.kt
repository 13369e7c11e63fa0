/*
 * Contract for components that answer a back press with a Boolean result.
 */
package com.tortevex.core.ui

interface BackPressable {
    fun onBackPressed(): Boolean
}
