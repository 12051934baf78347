/*
 * Shows a plain text message in a dialog that closes when tapped. newInstance stores the string in
 * the arguments; onCreate copies it into message before any view exists, and onViewCreated puts it
 * into the text view and makes the root layout, the close button and the toolbar navigation
 * dismiss the dialog.
 */
package com.cylara.news.weather.settings

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.cylara.news.core.extensions.FragmentViewBindingPropertyDelegate
import com.cylara.news.core.ui.BaseDialogFragment
import com.cylara.news.home.databinding.FragmentMessageDialogBinding
import com.veldato.nbcots.nbcphiladelphia.android.R

class MessageDialogFragment : BaseDialogFragment(R.layout.fragment_message_dialog) {
    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentMessageDialogBinding::bind)
    private var message = ""

    companion object {
        private const val ARGS_MESSAGE = "args_message"
        fun newInstance(message: String) = MessageDialogFragment().apply {
            arguments = bundleOf(ARGS_MESSAGE to message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A bundle without the message falls back to an empty string, so the dialog opens blank
        // instead of throwing.
        message = requireArguments().getString(ARGS_MESSAGE) ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.messageText.text = message
        binding.rootLayout.setOnClickListener { dismiss() }
        // The binding exposes closeButton as nullable, so when the inflated layout has no such
        // view, this line wires nothing.
        binding.closeButton?.setOnClickListener { dismiss() }
        binding.toolbar.setNavigationOnClickListener { dismiss() }
    }
}
