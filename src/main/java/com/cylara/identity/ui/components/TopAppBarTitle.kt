/*
 * A closed set of top bar title forms: literal text, the brand logo, or no title.
 */
package com.cylara.identity.ui.components

sealed class TopAppBarTitle {
    data class Text(val text: String) : TopAppBarTitle()
    data object BrandLogo : TopAppBarTitle()
    data object Empty : TopAppBarTitle()
}
