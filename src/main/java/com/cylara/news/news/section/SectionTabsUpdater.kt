/*
 * Gives SectionFragment a list of untyped handlers that are picked by index and cast their
 * argument themselves. The tab handler keeps the given header list as tabList, then clears and
 * refills the tab layout. If the list is empty it hides the tabs and the toolbar divider.
 * Otherwise it styles the pills by market and league mode, then attaches tabSelectionListener. The
 * team handler rebuilds sectionItems from team navigation entries, but only in RSN markets while
 * league mode is on, and leaves it untouched otherwise.
 */
package com.cylara.news.news.section

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.tabs.TabLayout
import com.cylara.news.core.extensions.applyTabBackground
import com.cylara.news.core.extensions.applyTabMargins
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.home.databinding.FragmentSectionBinding
import com.cylara.news.network.model.TeamNavigation
import com.cylara.news.news.ui.adapter.PagedNewsFeedAdapter
import com.cylara.news.news.ui.model.SectionHeader
import com.cylara.news.utils.MarketUtils
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Index 0 creates the feed adapter, index 1 rebuilds the section tabs, index 2 fills the section items from the team navigation.
 */
internal val SectionFragment.handleNavigationTabs
    get() = listOf<(Any?) -> Any?>(
        // 0
        { lifecycle ->
            PagedNewsFeedAdapter(
                lifecycle as LifecycleOwner,
                SectionItemClickListener(this@handleNavigationTabs)
            )
        },

        { list -> // 1
            (list as ArrayList<SectionHeader>).let { tabs ->
                this.tabList = tabs

                // All existing tabs are removed first, so each call rebuilds the pills from the
                // given list rather than adding to earlier ones.
                this.binding.tabLayout.let { tabLayout ->
                    // Set pills initially empty first
                    tabLayout.removeAllTabs()

                    if (tabs.isEmpty()) {
                        // Hide pill tabs list if nothing passed to display
                        tabLayout.visibility = View.GONE
                        (binding as FragmentSectionBinding).toolbarDivider.visibility = View.GONE
                    } else {
                        tabLayout.visibility = View.VISIBLE
                        // Prepend the "All" tab unless in league mode
                            if (!tabs.contains(sectionTabTitle)) {
                                // The All tab is inserted into the caller's list itself, so
                                // tabList gains it too. The contains check skips the insert when
                                // sectionTabTitle is already present, as on a repeat call with the
                                // same list.
                                if(!viewModel.isLeagueMode) {
                                    tabs.add(
                                        0,
                                        sectionTabTitle
                                    )
                                }
                            }

                        // Tabs are added in list order, so each tab's position matches its index
                        // in tabList.
                        tabs.forEach {
                            val tab = tabLayout.newTab()

                            tab.setText(it.title)
                            tabLayout.addTab(tab)
                        }

                        tabLayout.applyTabMargins(
                            3.dpToPx(),
                            16.dpToPx(),
                            16.dpToPx(),
                            16.dpToPx()
                        )
                        // Pill styling changes only in RSN markets. League mode gets the league
                        // selector. Otherwise the pills get a grey10 background, grey4 unselected
                        // text and yellow400 selected text, with the score pill selector.
                        if(MarketUtils.isRsnMarket()){
                            if(viewModel.isLeagueMode) {
                                (binding as FragmentSectionBinding).tabLayout.applyTabBackground(
                                    R.drawable.league_pill_background_selector
                                )
                            }else{
                                (binding as FragmentSectionBinding).tabLayout.setBackgroundColor(requireContext().getColor(R.color.grey10))
                                (binding as FragmentSectionBinding).tabLayout.setTabTextColors(requireContext().getColor(R.color.grey4), requireContext().getColor(R.color.yellow400))
                                (binding as FragmentSectionBinding).tabLayout.applyTabBackground(
                                    R.drawable.score_pill_tab_selector
                                )
                            }
                        }
                        // The listener is attached only after all tabs are added, so selecting the
                        // first tab during addTab happens before it can be notified.
                        tabLayout.addOnTabSelectedListener(tabSelectionListener)
                    }
                }
            }
        },
        { list -> // 2
            val teamModel = list as ArrayList<TeamNavigation>?

            if(MarketUtils.isRsnMarket()) {

               // A null or empty team list leaves sectionItems as it was.
               if (viewModel.isLeagueMode && !teamModel.isNullOrEmpty()) {
                    viewModel.sectionItems.value?.clear()
                    // A null title or uri becomes an empty string, while fullUrl is passed through
                    // as is.
                    val container = arrayListOf<SectionHeader>()

                    teamModel.forEach {
                        container.add(
                            SectionHeader(
                                it.title ?: "",
                                R.layout.section_header,
                                it.uri ?: "",
                                it.fullUrl
                            )
                        )
                    }

                    // The !! assumes sectionItems still holds a list; setting the same list back
                    // notifies observers of the replacement.
                    viewModel.sectionItems.value!!.addAll(container)
                    viewModel.sectionItems.value = viewModel.sectionItems.value
                }
            }
        }
    )
