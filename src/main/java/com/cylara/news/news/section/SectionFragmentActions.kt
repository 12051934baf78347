package com.cylara.news.news.section

import com.cylara.news.news.ui.model.SectionHeader
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Index 0 builds the "All" section header, index 1 clears the section items and refreshes the adapter.
 */
internal val SectionFragment.navigationActions
    get() = listOf<() -> Any>(
        // 0
        {
            SectionHeader(
                getString(R.string.all),
                R.layout.section_header
            )
        },

        { // 1
            (sectionViewModel.sectionItems.value)?.clear()
            adapter.refresh()
        }
    )
