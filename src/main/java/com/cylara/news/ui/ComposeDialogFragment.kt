/*
 * Shows one of three Compose screens in a dialog, chosen by the "page" string argument: weather
 * settings, a saved location, or the ten-day forecast details. onCreate reads that argument into
 * type before onCreateDialog and onCreateView use it to pick window flags, animation, layout and
 * content. Every screen shares a SettingsViewModel scoped to a back stack entry in the parent
 * fragment's navigation graph. Each screen's move-to-forecast and close callbacks call
 * emitOnDestroy on it and pop this dialog off its own back stack, except SaveLocationDialog's
 * onBack, which only pops.
 */
package com.cylara.news.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.cylara.news.model.room.Location
import com.cylara.news.ui.compose.theme.NBCULTheme
import com.cylara.news.ui.locations.SaveLocationDialog
import com.cylara.news.ui.settings.SettingsDialogForArguments
import com.cylara.news.ui.settings.SettingsViewModel
import com.cylara.news.ui.weather.tenday.TenDayDetails
import com.cylara.news.utils.MarketUtils
import com.cylara.news.weather.WeatherScope
import com.veldato.nbcots.nbcphiladelphia.android.R

class ComposeDialogFragment : DialogFragment() {

    /**
     * Set from the "page" argument in onCreate, or to "" when it is absent. An empty or unknown
     * value matches no branch in onCreateView and the dialog renders no content.
     */
    lateinit var type: String
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only the saved-location page on phones gets the custom window animation.
        if (type == "saved_location" && !MarketUtils.isTablet()) {
            dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        }
        // On phones, every page except the ten-day one lets its window draw under the status bar
        // and past the screen bounds. The ten-day page instead keeps normal flags and is stretched
        // to fill the window by configureFragment.
        if (!MarketUtils.isTablet() && type != "10_Day_Details") {
            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )

            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run here, because onCreate precedes onCreateDialog and onCreateView, which
        // both read type.
        type = arguments?.getString("page") ?: ""
        // setStyle only takes effect when called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_NoActionBar_Translucent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This is the controller that holds this dialog's destination. The close callbacks pop it
        // to dismiss the dialog.
        val navController = findNavController()
        return ComposeView(requireContext()).apply {
            // WeatherScope is built from the parent fragment's controller so that
            // WeatherScope.scope below resolves to the parent's back stack entry.
            val parentNavController = requireParentFragment().findNavController()
            // Constructed for its side effects; the instance itself is not kept
            WeatherScope(parentNavController)
            // Ties disposal of the composition to the view tree's lifecycle rather than to
            // detaching the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                NBCULTheme {
                    val extra = arguments?.getString("extra")
                    // Keying the view model to the tabId back stack entry shares it with other
                    // users of that entry and lets it outlive this dialog. getBackStackEntry
                    // throws if that entry is not on the back stack.
                    val settingsViewModel: SettingsViewModel = hiltViewModel(
                        WeatherScope.scope.navController.getBackStackEntry(WeatherScope.scope.tabId)
                    )
                    when (type) {
                        "weather_settings" -> {
                            // Only onMoveToForecast checks isAdded before popping. onClose pops
                            // unconditionally.
                            SettingsDialogForArguments(
                                detail = extra,
                                onMoveToForecast = {
                                    settingsViewModel.emitOnDestroy()
                                    if (isAdded) navController.popBackStack()
                                },
                                onClose = {
                                    settingsViewModel.emitOnDestroy()
                                    navController.popBackStack()
                                }
                            )
                        }
                        "saved_location" -> {
                            // The "location" argument holds a Location as JSON.
                            val locationObj = requireArguments().getString("location")
                            val gson = Gson()
                            val savedLocationResponse =
                                gson.fromJson(locationObj!!, Location::class.java)!!
                            SaveLocationDialog(
                                location = savedLocationResponse,
                                onBack = { navController.popBackStack() },
                                onMoveToForecast = {
                                    settingsViewModel.emitOnDestroy()
                                    if (isAdded) navController.popBackStack()
                                },
                                onBackgroundColorChange = { isLight ->
                                    // Phones switch the light status and navigation bars to suit
                                    // the page's background (SettingsDispatchFunction case 3).
                                    if (!MarketUtils.isTablet()) dialog?.window?.let { window ->
                                        WindowInsetsControllerCompat(window, window.decorView).apply {
                                            isAppearanceLightStatusBars = isLight
                                            isAppearanceLightNavigationBars = isLight
                                        }
                                    }
                                }
                            )
                        }
                        "10_Day_Details" -> {
                            // This runs during composition, so it is repeated on every
                            // recomposition of this branch.
                            configureFragment()
                            // The extra argument is the day index: "3" gives index 3, a missing
                            // extra gives 0, and a non-numeric string throws
                            // NumberFormatException.
                            Scaffold(containerColor = colorResource(id = R.color.greyscale001)) { padding ->
                                TenDayDetails(
                                    modifier = Modifier.padding(padding),
                                    index = extra?.toInt() ?: 0,
                                    onClose = {
                                        settingsViewModel.emitOnDestroy()
                                        navController.popBackStack()
                                    }
                                )
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The full-window layout is applied again once the dialog starts, so the ten-day page is
        // sized even before composition reaches its branch.
        if (type == "10_Day_Details") {
            configureFragment()
        }
    }

    /** The ten-day page fills the window. */
    private fun configureFragment() {
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    companion object {
    }

}
