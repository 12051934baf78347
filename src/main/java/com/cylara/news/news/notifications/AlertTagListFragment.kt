/*
 * Shows the alert tag list as a Compose screen inside a view-based fragment. It connects the
 * toolbar to navigation with a custom back icon, finishes the activity on system back, and renders
 * AlertsListView from the OnBoardingStateViewModel tag LiveData under the app theme.
 */
package com.cylara.news.news.notifications

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.cylara.news.home.databinding.FragmentAlertTagListBinding
import com.cylara.news.onboarding.OnBoardingState
import com.cylara.news.onboarding.OnBoardingStateViewModel
import com.cylara.news.ui.compose.AlertsListView
import com.cylara.news.ui.compose.theme.NBCULTheme
import com.cylara.news.utils.MarketUtils
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AlertTagListFragment :
    Hilt_AlertTagListFragment<FragmentAlertTagListBinding>(FragmentAlertTagListBinding::inflate) {

    private val viewModel: OnBoardingStateViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setting up the toolbar applies an up icon for the current destination, so the chevron is
        // set afterwards to take its place.
        NavigationUI.setupWithNavController(binding!!.toolbar, findNavController())
        binding!!.toolbar.setNavigationIcon(R.drawable.ic_chevron_left)

        // System back finishes the whole activity instead of popping the back stack, and the
        // callback is tied to the view lifecycle so it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            activity?.finish()
        }

        binding!!.composeView.apply {
            // The composition is disposed with the fragment's view rather than with the fragment,
            // so a recreated view builds a fresh one.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                NBCULTheme(
                    isRsnMarket = MarketUtils.isRsnMarket()
                ) {
                    // An empty OnBoardingState is shown until tagsLiveData emits its first value.
                    val state = viewModel.tagsLiveData.observeAsState(OnBoardingState())
                    // Content inside AlertsListView takes the theme's primary color by default.
                    CompositionLocalProvider(
                        LocalContentColor provides MaterialTheme.colorScheme.primary
                    ) {
                        AlertsListView(state, viewModel)
                    }
                }
            }
        }
    }
}
