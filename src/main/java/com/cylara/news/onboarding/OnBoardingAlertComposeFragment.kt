/*
 * Shows the onboarding alerts list as Compose content inside a fragment. onCreateView builds a
 * ComposeView, wraps it in the app theme, and turns the view model's tags LiveData into Compose
 * state. composeAlertContent then lays that state out in a column near the top of the screen, with
 * an optional header above the list. The view model is scoped to the hosting activity, so the
 * state outlives this fragment's own view.
 */
package com.cylara.news.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import com.cylara.news.NbcFragment
import com.cylara.news.shared.databinding.FragmentOnboardingBinding
import com.cylara.news.ui.compose.AlertsListView
import com.cylara.news.ui.compose.theme.NBCULTheme
import com.cylara.news.ui.compose.theme.NBCUDensity
import com.cylara.news.utils.MarketUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnBoardingAlertComposeFragment :
    NbcFragment<FragmentOnboardingBinding>(FragmentOnboardingBinding::inflate) {

    /**
     * Scoped to the hosting activity, so a recreated fragment gets the same instance and the same
     * tags LiveData.
     */
    private val viewModel by activityViewModels<OnBoardingStateViewModel>()

    /**
     * Passes the State object itself to content rather than its value, so the slot reads it and
     * recomposes when the LiveData emits; header defaults to nothing, which is how onCreateView
     * calls it.
     */
    @Composable
    private fun composeAlertContent(
        state: State<OnBoardingState>,
        header: @Composable ColumnScope.() -> Unit = {},
        content: @Composable ColumnScope.(State<OnBoardingState>) -> Unit
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Wide screens get a fixed-width column, narrow ones fill the screen
            val widthModifier = if (LocalConfiguration.current.screenWidthDp > 600) {
                // The check is strict, so a 600dp-wide screen still takes the else branch; wider
                // screens get the theme's fixed content width, centred by the align below.
                Modifier
                    .padding(top = 100.dp)
                    .width(NBCUDensity().contentWidth)
            } else {
                // Padding comes before fillMaxSize, so on a 360dp-wide phone the column's content
                // is 280dp wide.
                Modifier
                    .padding(horizontal = 40.dp)
                    .padding(top = 100.dp)
                    .fillMaxSize()
            }
            Column(
                modifier = widthModifier.align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Header is emitted first so it sits above the list.
                header()
                content(state)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        val linearLayoutCompose = LinearLayout(requireContext())
        val composeView = ComposeView(requireContext())
        // Keeps the composition until the view tree's lifecycle is destroyed instead of disposing
        // it whenever the view leaves the window.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            NBCULTheme(isRsnMarket = MarketUtils.isRsnMarket()) {
                // Until the LiveData emits, the list is drawn from a default OnBoardingState.
                val state = viewModel.tagsLiveData.observeAsState(OnBoardingState())
                // Makes the theme's primary colour the default content colour for everything drawn
                // inside.
                CompositionLocalProvider(
                    LocalContentColor provides MaterialTheme.colorScheme.primary
                ) {
                    composeAlertContent(state = state) {
                        AlertsListView(it, viewModel, true)
                    }
                }
            }
        }
        // The LinearLayout is the returned root, and the ComposeView is its only child.
        linearLayoutCompose.addView(composeView)
        return linearLayoutCompose
    }

    companion object
}
