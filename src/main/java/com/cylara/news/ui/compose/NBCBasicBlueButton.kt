/*
 * Exposes one lazily created instance through the companion; the class declares nothing else.
 */
package com.cylara.news.ui.compose

class NBCBasicBlueButton {

    companion object {
        val basicBlueButtonLazy = lazy {
            NBCBasicBlueButton()
        }
    }

}
