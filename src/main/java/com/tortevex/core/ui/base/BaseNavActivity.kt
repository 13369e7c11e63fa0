/*
 * Shared UI scaffolding: an activity base that lazily builds its ViewModel, a toolbar-change
 * callback contract, and a yes/no dialog that reports every outcome to its host activity. The
 * dialog takes its message from the current navigation destination's label. It also reads an
 * integer "which" from its arguments and passes it back with each callback, so one activity can
 * tell several dialogs apart.
 */
package com.tortevex.core.ui.base

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.*
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.*
import androidx.navigation.fragment.findNavController
import com.tortevex.core.R

abstract class BaseNavActivity<VM : ViewModel> : AppCompatActivity() {
    abstract val vmClazz: Class<VM>

    /**
     * Built on first access, so vmClazz must be usable by then; the AndroidViewModelFactory allows
     * VM types that take an Application.
     */
    val viewModel: VM by lazy { ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application)).get(vmClazz) }
}

interface OnToolbarChangeListener {
    fun onToolbarChanged(toolbar: Toolbar)
    fun onTitleChanged(title: String?)
    fun onUpEnabled()
}

class CustomDialogFragment : DialogFragment() {
    interface OnDialogInteractionListener {
        fun onDialogPositiveClick(which: Int)
        fun onDialogNegativeClick(which: Int)
        fun onDialogCancel(which: Int)
        fun onDialogDismiss(which: Int)
    }

    /**
     * Read on each use; requireArguments throws if the fragment has no arguments, and a missing
     * key yields 0.
     */
    private val which get() = requireArguments().getInt("which")
    /**
     * Null when the host activity does not implement the listener, so every callback is then
     * dropped.
     */
    private val listener get() = activity as? OnDialogInteractionListener

    override fun onCreateDialog(savedInstanceState: Bundle?) = AlertDialog.Builder(requireContext())
        .setMessage(findNavController().currentDestination?.label)
        .setPositiveButton(R.string.yes) { _, _ -> listener?.onDialogPositiveClick(which) }
        .setNegativeButton(R.string.no) { _, _ -> listener?.onDialogNegativeClick(which) }
        .create()

    /**
     * The elvis keeps the return type Unit when there is no listener.
     */
    override fun onCancel(dialog: DialogInterface) = listener?.onDialogCancel(which) ?: Unit

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDialogDismiss(which)
    }
}
