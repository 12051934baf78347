/*
 * Shows one saved location in a dialog and lets the user add it through the LocationViewModel
 * shared with the host activity. newInstance stores the location in the arguments bundle, and
 * onViewCreated reads it back and binds it to the layout as a LocationItem. The root view, the
 * close button and the toolbar navigation all dismiss the dialog, while the add button dismisses
 * it only once the add call reports back. When a DismissListener was set through withListener, it
 * is told before the dialog's own dismiss handling runs.
 */
package com.cylara.news.weather.settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.cylara.news.core.extensions.FragmentViewBindingPropertyDelegate
import com.cylara.news.utils.LocationHelper
import com.cylara.news.model.room.Location as SavedLocation
import com.cylara.news.home.databinding.FragmentAddLocationBinding
import com.cylara.news.weather.LocationViewModel
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AddLocationFragment : Hilt_AddLocationFragment(R.layout.fragment_add_location) {
    companion object {
        private const val ARGS_LOCATION = "args_location"
        fun newInstance(location: SavedLocation) = AddLocationFragment().apply {
            arguments = bundleOf(ARGS_LOCATION to location)
        }
    }

    interface DismissListener {
        fun onDismiss()
    }

    /**
     * Set only through withListener and not kept in the arguments bundle; while it is null,
     * onDismiss just skips the callback.
     */
    private var listener: DismissListener? = null
    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentAddLocationBinding::bind, null)
    private val viewModel: LocationViewModel by activityViewModels()

    @Inject
    lateinit var locationHelper: LocationHelper
    private lateinit var location: SavedLocation

    /**
     * Returns this so it can be chained onto newInstance, as in newInstance(loc).withListener(l).
     */
    fun withListener(listener: DismissListener): AddLocationFragment {
        this.listener = listener
        return this
    }

    override fun onDismiss(dialog: DialogInterface) {
        listener?.let { it.onDismiss() }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs the bundle written by newInstance: without the location entry, the !! throws here.
        location = requireArguments().getParcelable(ARGS_LOCATION)!!
        binding.let {
            it.item = LocationItem(requireContext(), location, locationHelper)
            it.root.setOnClickListener { dismiss() }
            it.closeButton?.setOnClickListener { dismiss() }
            it.toolbar.setNavigationOnClickListener { dismiss() }
            it.addButton.setOnClickListener {
                // Adds the location held by the bound item, then dismisses when the result of
                // addLocation first emits; observing with viewLifecycleOwner stops callbacks once
                // the view is destroyed.
                viewModel.addLocation(binding.item!!.location).observe(viewLifecycleOwner) { dismiss() }
            }
        }
    }
}
