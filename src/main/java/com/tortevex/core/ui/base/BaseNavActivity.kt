package com.tortevex.core.ui.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

abstract class BaseNavActivity<VM : ViewModel> : AppCompatActivity() {
    abstract val vmClazz: Class<VM>

    val viewModel: VM by lazy { ViewModelProvider(this).get(vmClazz) }
}
