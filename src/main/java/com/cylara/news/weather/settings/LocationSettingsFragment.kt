/*
 * Shows the user's saved weather locations and a city search box, and lets the user add, delete,
 * select, reorder and toggle alerts through the activity-scoped LocationViewModel. Typed text goes
 * to searchLocations, results come back through searchResults into SearchAdapter, and a picked
 * result opens a confirmation dialog. Saved locations come back through locations as LocationItem
 * rows in LocationAdapter. Permission and location-settings outcomes return through three
 * activity-result launchers held as fields, and these feed requestCurrentLocation and
 * refreshLocations. Leaving the page is handled by backPressedCallback, bottomSheetBehavior and
 * dismissOrPop, which either hide the parent WeatherFragment's sheet or pop the navigation back
 * stack.
 */
package com.cylara.news.weather.settings

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.work.WorkManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.appwidget.WeatherWidgetProvider
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.core.extensions.FragmentViewBindingPropertyDelegate
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.core.extensions.hideKeyboard
import com.cylara.news.core.extensions.refreshWidgetState
import com.cylara.news.utils.LocationHelper
import com.cylara.news.model.room.Location as SavedLocation
import com.cylara.news.model.room.isCurrentLocation
import com.cylara.news.model.room.isMarketLocation
import com.cylara.news.model.room.isSystemLocation
import com.cylara.news.home.databinding.FragmentLocationSettingsBinding
import com.cylara.news.network.ApiResult
import com.cylara.news.weather.LocationPermissionDialog
import com.cylara.news.utils.LocationUpdateUtils
import com.cylara.news.weather.LocationViewModel
import com.cylara.news.weather.WeatherFragment
import com.cylara.news.weather.twcalerts.TwcAlertsManager
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * Fragment for listing saved locations
 */
@AndroidEntryPoint
class LocationSettingsFragment : Hilt_LocationSettingsFragment(R.layout.fragment_location_settings) {
    /**
     * Paused in onPause.
     */
    @Inject
    lateinit var twcAlertsManager: TwcAlertsManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var locationHelper: LocationHelper

    @Inject
    lateinit var workManager: WorkManager

    /**
     * Set through the onPerformLocationRequest callback in requestCurrentLocation; when true, the
     * next locations emission refreshes widget state once and resets it to false.
     */
    private var locationRequestPending = false

    @Inject
    lateinit var locationUpdateUtils: LocationUpdateUtils

    /**
     * Read from the "args_is_weather_alerts" argument in onCreate, false when there are no
     * arguments. It is passed to LocationAdapter and hides the search box, the organize text and
     * the footer in updateViewVisibility.
     */
    private var isWeatherAlerts: Boolean = false

    /**
     * Null until onViewCreated creates it; toggleOrganizeMode and the ItemTouchHelper setup
     * dereference it with !!, so they rely on onViewCreated having run.
     */
    private var locationAdapter: LocationAdapter? = null
    /**
     * Wraps locationAdapter for drag handling; toggleOrganizeMode turns dragging on and off.
     */
    lateinit var locationTouchCallBack: LocationTouchCallback

    @Inject
    lateinit var weatherWidgetProvider: WeatherWidgetProvider

    //creating bottom sheet behavior
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    companion object

    /**
     * The cleanup block gets the binding as its receiver. It empties the location list and
     * detaches both RecyclerView adapters, so the views stop referencing adapters that are held in
     * fragment fields.
     */
    private val binding by FragmentViewBindingPropertyDelegate(
        this,
        FragmentLocationSettingsBinding::bind
    ) {
        locationAdapter?.setItems(emptyList())
        this.searchList.searchRecyclerView.adapter = null
        this.locationList.locationRecyclerView.adapter = null
    }

    /**
     * Scoped to the activity, so the same instance is shared with other fragments of that
     * activity.
     */
    private val viewModelDelegate: LocationViewModel by activityViewModels()

    /**
     * Add Location dialog for a searched location
     */
    private inner class LocationAddListener :
        SearchAdapter.SearchItemListener,
        AddLocationFragment.DismissListener {
        // Ten saved rows is the cap: with itemCount 10 a message dialog is shown, and with 9 the
        // confirmation dialog opens. That dialog gets this object as its DismissListener, so
        // onDismiss runs when it closes.
        override fun onItemClick(location: SavedLocation) {
            if (locationAdapter?.itemCount!! >= 10) {
                // Max locations count is reached
                MessageDialogFragment.newInstance(getString(R.string.max_count_reached)).show(
                    childFragmentManager,
                    MessageDialogFragment::class.java.simpleName
                )
            } else {
                // Show confirmation dialog for the searched location
                AddLocationFragment.newInstance(location).withListener(this).show(
                    childFragmentManager,
                    AddLocationFragment::class.java.simpleName
                )
            }
        }

        // Clearing the text also clears focus, and the focus listener then swaps the saved list
        // back in. The context check skips the widget refresh if the fragment is no longer
        // attached.
        override fun onDismiss() {
            clearSearchText()
            context?.let {
                it.refreshWidgetState(preferenceStorage)
            }
        }
    }

    private val locationAddListener = LocationAddListener()

    /**
     * Click listener for saved location items
     */
    private val saveItemClickListener = object : LocationAdapter.Listener {
        // Called after a drag reorder; the view model stores the new order.
        override fun onLocationsMoved(locations: ArrayList<SavedLocation>) {
            viewModelDelegate.updateLocationsOrder(locations)
        }

        // True starts the foreground location flow. False asks for background permission through
        // backgroundPermissionLauncher, and the callback restarts location updates.
        override fun onRequestLocation(requestLocationPermission: Boolean) {
            if (requestLocationPermission) {
                requestCurrentLocation()
            } else {
                viewModelDelegate.requestBackgroundLocationPermission(
                    this@LocationSettingsFragment,
                    backgroundPermissionLauncher
                ) {
                    refreshLocations()
                }
            }
        }

        // Locations whose isDeletable is false are kept, and the user sees an explanation instead.
        override fun onDeleteLocation(location: SavedLocation) {
            if (location.isDeletable) {
                viewModelDelegate.deleteLocation(location)
            } else {
                MessageDialogFragment.newInstance(getString(R.string.delete_location_msg)).show(
                    childFragmentManager,
                    MessageDialogFragment::class.java.simpleName
                )
            }
        }

        // After the view model records the selection, widget state and the widgets themselves are
        // refreshed so they follow the selected location.
        override fun onLocationSelected(location: SavedLocation) {
            viewModelDelegate.selectLocation(location)
            context?.let {
                it.refreshWidgetState(preferenceStorage)
                weatherWidgetProvider.updateWidgets(
                    it,
                    workManager
                )
            }
        }
    }

    /**
     * Registered at construction, because the Activity Result API only accepts registration before
     * the fragment is started. The callback ignores the granted map and rechecks permission
     * through locationHelper. If permission is still missing and no rationale should be shown, the
     * foreground variant of LocationPermissionDialog appears; otherwise nothing is shown.
     */
    private val locationPermissionLauncher =
        this.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            val context = requireContext()
            if (locationHelper.hasLocationPermission(context)) {
                requestCurrentLocation()
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                LocationPermissionDialog.newInstance(false).show(
                    childFragmentManager,
                    LocationPermissionDialog.TAG
                )
            }
        }

    /**
     * On grant, location updates restart and widget state refreshes. On denial, the background
     * variant of the permission dialog appears only when the system says no rationale should be
     * shown.
     */
    private val backgroundPermissionLauncher =
        this.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                refreshLocations()
                requireContext().refreshWidgetState(preferenceStorage)
            } else {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    LocationPermissionDialog.newInstance(true).show(
                        childFragmentManager,
                        LocationPermissionDialog.TAG
                    )
                }
            }
        }

    /**
     * Held in a field so it outlives the view; onViewCreated attaches it again to each new
     * RecyclerView.
     */
    private val searchAdapter = SearchAdapter(locationAddListener)

    /**
     * The spinner shows only while the result is Loading. Success replaces the results. Loading,
     * and an Error whose exception is IndexOutOfBoundsException, empty the list. Any other error
     * leaves the previous results showing.
     */
    private val searchObserver =
        Observer<ApiResult<ArrayList<SavedLocation>?>> { result ->
            val loading = result is ApiResult.Loading
            binding.searchList.loading.isVisible = loading
            when (result) {
                is ApiResult.Success -> {
                    searchAdapter.setResults(result.data)
                }

                else -> {
                    // Clear results while loading or when nothing was found
                    if (loading || result is ApiResult.Error && result.exception is IndexOutOfBoundsException) {
                        searchAdapter.setResults(null)
                    }
                }
            }
        }

    /**
     * Rebuilds every row on each emission, and each LocationItem gets its own alert listener.
     * Pending widget refreshes are handled before the rows are built.
     */
    private val locationsObserver = Observer<List<SavedLocation>> { locations ->
        val items = ArrayList<LocationItem>()
        if (locationRequestPending) {
            requireContext().refreshWidgetState(preferenceStorage)
            locationRequestPending = false
        }
        locations?.forEach { location ->
            val item = LocationItem(
                requireContext(),
                location,
                locationHelper,
                object : LocationItem.LocationItemListener {
                    // The change is saved first. Analytics are skipped for system locations, and
                    // the event is picked in order: current location, then market location, else
                    // user-added, using the row's location.
                    override fun onAlertToggled(
                        loc: SavedLocation,
                        alertToggled: String
                    ) {
                        viewModelDelegate.updateLocation(loc)
                        if (!loc.isSystemLocation()) {
                            val event =
                                if (location.isCurrentLocation()) {
                                    ActionModule.WEATHER_CURRENT_LOCATION
                                } else if (location.isMarketLocation()) {
                                    ActionModule.WEATHER_MARKET_LOCATION
                                } else {
                                    ActionModule.WEATHER_USER_ADDED_LOCATION
                                }
                            analyticsManager.trackModuleAction(event, alertToggled)
                        }
                    }
                }
            )
            // Rows are marked selected from the location's isCurrent flag.
            item.setSelected(location.isCurrent)
            items.add(item)
        }
        locationAdapter?.setItems(items)
    }

    /**
     * Runs only while isEnabled is true. A back press first clears a focused search field and
     * hides the keyboard. If the field is not focused, it hides an expanded sheet, and otherwise
     * it leaves the page through dismissOrPop.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            binding.searchBoxLayout.searchView.apply {
                if (isFocused) {
                    clearFocus()
                    hideKeyboard()
                } else
                    if (bottomSheetBehavior != null && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                    } else {
                        dismissOrPop()
                    }
            }
        }
    }

    /**
     * Called when the location-settings prompt returns; only RESULT_OK retries the location
     * request, and a cancel does nothing.
     */
    private val intentSenderLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // When the user accepts the location settings prompt
                requestCurrentLocation()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isWeatherAlerts = arguments?.getBoolean("args_is_weather_alerts", false) ?: false
        // Tied to this fragment's lifecycle, so the dispatcher drops the callback when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onPause() {
        super.onPause()
        twcAlertsManager.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the adapters exist; it only touches views, based on isWeatherAlerts.
        updateViewVisibility()
        locationAdapter = LocationAdapter(saveItemClickListener, isWeatherAlerts)
        locationTouchCallBack = LocationTouchCallback(locationAdapter!!)
        ItemTouchHelper(locationTouchCallBack).attachToRecyclerView(binding.locationList.locationRecyclerView)
        binding.searchBoxLayout.searchView.hint = getString(R.string.search_city_hint)
        if (isInWeatherTab()) {//weather tab
            // When isInWeatherTab() is true and this page is the current navigation destination,
            // the toolbar is shown and the guideline is reset. Otherwise back handling is enabled
            // and the root gets extra bottom padding.
            if (findNavController().currentDestination != null && findNavController().currentDestination!!.id == R.id.locationSettings) {
                binding.toolbar.visibility = View.VISIBLE
                binding.guidelines.guideline.setGuidelineBegin(-1)
                binding.guidelines.guideline.setGuidelineEnd(0)
            } else {
                backPressedCallback.isEnabled = true
                // The bottom bar height is added to the existing padding, for example 16 px plus a
                // bar height of 56 px gives 72 px.
                val paddingBottom =
                    binding.root.paddingBottom + binding.root.resources.getDimensionPixelSize(
                        R.dimen.bottom_bar_height
                    )
                binding.root.updatePadding(bottom = paddingBottom)
            }
        } else {
            // Outside the weather tab the page expects its parent view to carry a
            // BottomSheetBehavior. If the cast or BottomSheetBehavior.from fails, the error is
            // logged and bottomSheetBehavior stays null.
            binding.toolbar.setTitle(R.string.locations)
            binding.toolbar.visibility = View.VISIBLE
            //implementing bottom sheet
            try {
                //bottom sheet behavior
                val behavior = BottomSheetBehavior.from(
                    binding.root.parent as View
                )
                backPressedCallback.isEnabled = true
                // The sheet starts hidden with a zero peek height, so it shows nothing until it is
                // expanded.
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
                behavior.peekHeight = dpToPx(0)
                behavior.addBottomSheetCallback(object :
                        BottomSheetBehavior.BottomSheetCallback() {
                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        }

                        override fun onStateChanged(
                            bottomSheet: View,
                            newState: Int
                        ) {
                            // Clear any focused view when the sheet state changes
                            activity?.currentFocus?.clearFocus()

                            // Back handling stays on only while the sheet is expanded; every other
                            // state hands back presses to the next handler.
                            backPressedCallback.isEnabled = when (newState) {
                                BottomSheetBehavior.STATE_HIDDEN -> false
                                BottomSheetBehavior.STATE_EXPANDED -> true
                                else -> false
                            }
                        }
                    })
                bottomSheetBehavior = behavior
            } catch (e: Exception) {
                Timber.e(e, "Initializing location settings bottom sheet")
            }
        }
        // As a navigation destination, the toolbar's up arrow is wired to the nav controller.
        // Otherwise the toolbar's navigation click leaves through dismissOrPop.
        if (findNavController().currentDestination != null && findNavController().currentDestination!!.id == R.id.locationSettings) {
            NavigationUI.setupWithNavController(binding.toolbar, findNavController())
            binding.toolbar.setNavigationIcon(R.drawable.ic_chevron_left)
        } else {
            binding.toolbar.setNavigationOnClickListener { v ->
                onToolbarBackClick(v)
            }
        }
        binding.backButton.setOnClickListener { v ->
            onBackButtonClick(v)
        }
        binding.cancelButton.setOnClickListener { v ->
            onCancelClick(v)
        }
        binding.locationList.textOrganize.setOnClickListener { v ->
            onOrganizeClick(v)
        }
        // With no item animator, rows rebuilt on each locations emission change without the
        // default change animation.
        binding.locationList.locationRecyclerView.itemAnimator = null
        binding.searchList.searchRecyclerView.adapter = searchAdapter
        binding.locationList.locationRecyclerView.adapter = locationAdapter
        binding.searchBoxLayout.searchView.setOnFocusChangeListener { v, hasFocus ->
            onSearchFocusChanged(v, hasFocus)
        }
        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // added again on the next onViewCreated.
        viewModelDelegate.searchResults.observe(
            viewLifecycleOwner, searchObserver
        )
        binding.searchBoxLayout.searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // not_required
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // not_required
            }

            // Every edit starts a search, including the clear done by clearSearchText and by
            // losing focus.
            override fun afterTextChanged(s: Editable?) {
                // Search as the text changes
                viewModelDelegate.searchLocations(s.toString())
            }
        })
        binding.searchBoxLayout.searchBackButton.setOnClickListener { v ->
            onSearchBackClick(v)
        }
        viewModelDelegate.locations.observe(
            viewLifecycleOwner, locationsObserver
        )
    }

    private fun onToolbarBackClick(v: View) {
        dismissOrPop()
    }

    private fun onBackButtonClick(v: View) {
        dismissOrPop()
    }

    private fun onCancelClick(v: View) {
        dismissOrPop()
    }

    private fun onOrganizeClick(v: View) {
        toggleOrganizeMode()
    }

    /**
     * Focus swaps the saved list and footer for the search results. Losing focus also hides the
     * keyboard and empties the field.
     */
    private fun onSearchFocusChanged(v: View, hasFocus: Boolean) {
        binding.footer.visibility = if (hasFocus) GONE else VISIBLE
        binding.locationList.root.visibility = if (hasFocus) GONE else VISIBLE
        binding.searchList.root.visibility = if (hasFocus) VISIBLE else GONE
        if (hasFocus) {
            binding.searchBoxLayout.searchBackButton.visibility = View.VISIBLE
        } else {
            binding.searchBoxLayout.searchBackButton.visibility = View.GONE
            binding.searchBoxLayout.root.hideKeyboard()
        }
        if (!hasFocus) {
            binding.searchBoxLayout.searchView.text?.clear()
        }
    }

    private fun onSearchBackClick(v: View) {
        clearSearchText()
    }

    /**
     * Clearing focus triggers onSearchFocusChanged with hasFocus false, which restores the
     * saved-list layout.
     */
    private fun clearSearchText() {
        binding.searchBoxLayout.searchView.text?.clear()
        binding.searchBoxLayout.searchView.clearFocus()
    }

    /**
     * In weather-alerts mode only the saved list stays visible, with no search, organize text or
     * footer.
     */
    private fun updateViewVisibility() {
        binding.searchBoxLayout.root.visibility =
            if (!isWeatherAlerts) VISIBLE else GONE
        binding.locationList.textOrganize.visibility =
            if (!isWeatherAlerts) VISIBLE else GONE
        binding.footer.visibility =
            if (isWeatherAlerts) GONE else VISIBLE
    }

    /**
     * The callback is disabled first, so later back presses go to the next handler while the page
     * is leaving.
     */
    private fun dismissOrPop() {
        backPressedCallback.isEnabled = false
        // In the weather tab the parent WeatherFragment hides its sheet; elsewhere this page is
        // popped from its navigation host.
        if (isInWeatherTab()) {
            // Only a WeatherFragment parent is told to hide its sheet; any other parent is left as
            // it is.
            val parent = this.parentFragment
            if (parent is WeatherFragment) {
                parent.updateSheetVisibility(false)
            }
        } else {
            findNavController().popBackStack()
        }
    }

    /**
     * The view model runs the permission and settings checks. Its onPerformLocationRequest result
     * is stored in locationRequestPending for the next locations emission.
     */
    private fun requestCurrentLocation() {
        viewModelDelegate.requestCurrentLocationPermission(
            this,
            locationPermissionLauncher,
            intentSenderLauncher = intentSenderLauncher,
            onPerformLocationRequest = {
                locationRequestPending = it
            }
        )
    }

    private fun refreshLocations() {
        // Stopping before starting restarts location updates. Only the row at position 0 is then
        // redrawn.
        locationUpdateUtils.stopLocationUpdates()
        locationUpdateUtils.startLocationUpdates()
        locationAdapter?.notifyItemChanged(0)
    }

    private fun expandBottomSheet() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Each call flips organize mode. Entering it shows "done", enables dragging, shows the
     * organize bar and hides the search box. Leaving it reverses all four.
     */
    private fun toggleOrganizeMode() {
        val adapter = locationAdapter!!
        adapter.setOrganizeMode(!adapter.isOrganizeMode())
        // Toggling location move mode
        if (adapter.isOrganizeMode()) {
            binding.locationList.textOrganize.text = getString(R.string.done)
            locationTouchCallBack.setDragEnabled(true)
            binding.locationList.organizeBar.visibility = View.VISIBLE
        } else {
            binding.locationList.textOrganize.text = getString(R.string.organize)
            locationTouchCallBack.setDragEnabled(false)
            binding.locationList.organizeBar.visibility = View.GONE
        }
        binding.searchBoxLayout.root.visibility =
            if (!adapter.isOrganizeMode()) VISIBLE else GONE
    }
}
