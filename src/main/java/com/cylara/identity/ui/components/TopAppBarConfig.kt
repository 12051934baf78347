/*
 * Groups one screen's top bar settings: the page name, the kind of title, and the close-button and
 * divider flags.
 */
package com.cylara.identity.ui.components

import com.cylara.identity.mparticle.params.PageName

data class TopAppBarConfig(
    val pageName: PageName,
    val title: TopAppBarTitle,
    val showCloseButton: Boolean,
    val showDivider: Boolean
)
