package com.tortevex.core.ui.base

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.tortevex.core.R

class CustomDialogFragment : DialogFragment() {
    interface OnDialogInteractionListener {
        fun onDialogPositiveClick(which: Int)
        fun onDialogNegativeClick(which: Int)
        fun onDialogCancel(which: Int)
        fun onDialogDismiss(which: Int)
    }

    private val which get() = requireArguments().getInt("which")
    private val listener get() = activity as? OnDialogInteractionListener

    override fun onCreateDialog(savedInstanceState: Bundle?) = AlertDialog.Builder(requireContext())
        .setMessage(findNavController().currentDestination?.label)
        .setPositiveButton(R.string.yes) { _, _ -> listener?.onDialogPositiveClick(which) }
        .setNegativeButton(R.string.no) { _, _ -> listener?.onDialogNegativeClick(which) }
        .create()

    override fun onCancel(dialog: DialogInterface) = listener?.onDialogCancel(which) ?: Unit

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDialogDismiss(which)
    }
}
