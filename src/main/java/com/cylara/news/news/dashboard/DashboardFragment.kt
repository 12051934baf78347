/*
 * Hosts the dashboard's Compose UI inside a fragment. The base class inflates the binding, and its
 * ComposeView gets the themed DashboardScreen. That ComposeView is then returned as the fragment's
 * root view. The view model comes from activityViewModels, so every fragment of the same activity
 * gets the same DashboardComposeViewModel instance.
 */
package com.cylara.news.news.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import com.cylara.news.NbcFragment
import com.cylara.news.home.databinding.FragmentDashboardBinding
import com.cylara.news.network.model.config.TabBarItem
import com.cylara.news.ui.compose.theme.NBCULTheme
import com.cylara.news.utils.MarketUtils

class DashboardFragment : NbcFragment<FragmentDashboardBinding>(FragmentDashboardBinding::inflate) {

    // Scope viewModel to the activity
    private val viewModel: DashboardComposeViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned by super is discarded, and the binding's ComposeView is returned
        // instead.
        super.onCreateView(inflater, container, savedInstanceState)

        // setContent on the ComposeView
        (binding as FragmentDashboardBinding).composeView.apply {
            // The composition is tied to the view tree's lifecycle owner, which is the fragment's
            // view lifecycle, so it is disposed when the view is destroyed even if the fragment
            // instance survives.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                NBCULTheme(false, MarketUtils.isRsnMarket()) {
                    // Only show the dashboard when tab arguments are present
                    arguments?.getParcelable<TabBarItem>("args")?.let {
                        // Only the presence of the TabBarItem matters, since its value is never
                        // read. Without it, the ComposeView stays blank.
                        DashboardScreen(viewModel)
                    }
                }
            }
        }

        return (binding as FragmentDashboardBinding).composeView
    }
}
