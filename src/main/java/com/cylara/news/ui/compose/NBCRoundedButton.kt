/*
 * Groups a pill shape, a lazily created shared instance and a button color set, all on the
 * companion.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import com.cylara.news.ui.compose.theme.LocalNBCUColors

class NBCRoundedButton {

    companion object {
        /** A pill: fully rounded ends. */
        val shape = RoundedCornerShape(50)

        val roundedButtonLazy = lazy {
            NBCRoundedButton()
        }

        /**
         * Only the container color is overridden, read from the current theme colors; the other
         * colors keep their ButtonDefaults values.
         */
        @Composable
        fun buttonColors(): ButtonColors = ButtonDefaults.buttonColors(
            containerColor = LocalNBCUColors.current.themeGreyColor()
        )
    }
}
