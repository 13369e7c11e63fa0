package com.tortevex.core.ui.base

import androidx.appcompat.widget.Toolbar

interface OnToolbarChangeListener {
    fun onToolbarChanged(toolbar: Toolbar)
    fun onTitleChanged(title: String?)
    fun onUpEnabled()
}
