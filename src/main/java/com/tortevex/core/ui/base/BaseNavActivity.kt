package com.tortevex.core.ui.base

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

abstract class BaseNavActivity<VM : ViewModel> : AppCompatActivity() {
    abstract val vmClazz: Class<VM>

    val viewModel: VM by lazy { ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application)).get(vmClazz) }
}

interface OnToolbarChangeListener {
    fun onToolbarChanged(toolbar: Toolbar)
    fun onTitleChanged(title: String?)
    fun onUpEnabled()
}
