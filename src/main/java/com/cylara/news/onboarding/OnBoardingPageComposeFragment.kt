/*
 * Builds one onboarding page in Compose, choosing news or scores text and background from the page
 * number in its arguments. The page sits in a ComposeView inside a plain LinearLayout and is
 * themed by market. It takes its OnBoardingPageViewModel from the parent fragment when there is
 * one, so pages under one parent share the grain bitmap cached there. OnBoardingPageScaffold draws
 * the chosen state with that bitmap.
 */
package com.cylara.news.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.graphics.drawable.toBitmap
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cylara.news.shared.databinding.FragmentOnboardingBinding
import com.cylara.news.ui.compose.theme.NBCULTheme
import com.cylara.news.utils.MarketUtils
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Fragment showing a single onboarding page built with Compose.
 */
@AndroidEntryPoint
class OnBoardingPageComposeFragment : Hilt_OnBoardingPageComposeFragment<FragmentOnboardingBinding>(
    FragmentOnboardingBinding::inflate
) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = LinearLayout(requireContext())
        val arguments = arguments
        // Null only when the fragment has no arguments; a bundle without KEY_PAGE gives 0, since
        // getInt defaults to 0.
        val pageNo = arguments?.getInt(KEY_PAGE)
        rootView.addView(
            ComposeView(requireContext()).apply {
                /**
                 * Dispose the Composition when the view's LifecycleOwner
                 * is destroyed
                 */
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                // This block runs again on each recomposition, so the page choice and cache lookup
                // below repeat every time; only the bitmap decode is skipped once it is cached.
                setContent {
                    NBCULTheme(isRsnMarket = MarketUtils.isRsnMarket()) {
                        // Scoping to the parent gives every page under the same parent fragment
                        // one view model instance, so the grain bitmap is decoded once for all of
                        // them; a fragment without a parent keeps its own.
                        val ownerProducer = parentFragment ?: this@OnBoardingPageComposeFragment
                        val pageViewModel: OnBoardingPageViewModel =
                            viewModel(
                                viewModelStoreOwner = ownerProducer,
                                extras = ownerProducer.defaultViewModelCreationExtras
                            )
                        // Text and icons inside default to the theme's onSurface color unless they
                        // set their own.
                        CompositionLocalProvider(
                            LocalContentColor provides MaterialTheme.colorScheme.onSurface,
                        ) {
                            // Shifts the zero-based argument to a one-based position, and missing
                            // arguments count as page 1. For example, KEY_PAGE 1 gives position 2
                            // (news), while KEY_PAGE 0 gives 1 (scores).
                            val position = (pageNo ?: 1) + 1
                            // Only position 2 is the news page; every other position, including 1
                            // and anything from 3 up, falls to the scores page.
                            val pageState = when (position) {
                                2 -> {
                                    OnBoardingPageState(
                                        backgroundImage = R.drawable.onboarding_news_bg,
                                        pageNo = position,
                                        header = R.string.onboarding_news_header,
                                        description = R.string.onboarding_news_desc
                                    )
                                }

                                else -> {
                                    OnBoardingPageState(
                                        backgroundImage = R.drawable.onboarding_scores_bg,
                                        pageNo = position,
                                        header = R.string.onboarding_scores_header,
                                        description = R.string.onboarding_scores_desc
                                    )
                                }
                            }
                            val context = requireContext()
                            // Grain bitmap is created once and cached in the view model
                            val imageBitmap = pageViewModel.cachedImage ?: run {
                                // Runs only while nothing is cached. If the drawable can't be
                                // loaded the result is null, nothing is stored, and the next
                                // composition tries again.
                                AppCompatResources.getDrawable(
                                    context,
                                    R.drawable.ic_grain
                                )?.let {
                                    // The bitmap is stored before it is passed on, so later
                                    // compositions and sibling pages reuse it.
                                    it.toBitmap().asImageBitmap().also {
                                        pageViewModel.cachedImage = it
                                    }
                                }
                            }
                            // When the grain drawable was unavailable, the bitmap passed here is
                            // null.
                            OnBoardingPageScaffold(
                                state = pageState,
                                bitmap = imageBitmap
                            )
                        }
                    }
                }
            }
        )
        // The fragment's view is this LinearLayout rather than the inflated binding, and the
        // ComposeView is its only child.
        return rootView
    }

    companion object {
        /**
         * Bundle key read in onCreateView for the zero-based page index.
         */
        const val KEY_PAGE = "page_ob"
    }
}
