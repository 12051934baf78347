/*
 * Renders one row of a lazy alert list from the shared DataIndex list: type 1 rows are uppercase
 * section labels and type 2 rows are a tag label with a Switch, preceded by an icon in RSN
 * markets. A remembered isChecked value, seeded from the tag's userPreferenceEnabled, drives the
 * switch. The label and the switch both flip that value and report it to the view model through
 * onPreferenceChange, and the value is also written back onto the tag itself. In compact mode
 * section headers are hidden and tag rows drop their fixed height.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.cylara.news.news.notifications.DataIndex
import com.cylara.news.onboarding.OnBoardingStateViewModel
import com.cylara.news.ui.compose.theme.bodyLargeStyle
import com.cylara.news.ui.compose.theme.captionStyle
import com.cylara.news.ui.compose.theme.monoStyle
import com.cylara.news.utils.MarketUtils
import com.veldato.nbcots.nbcphiladelphia.android.R
import java.util.Locale

/**
 * Holds the rows and display flags; invoke is called once per lazy item with that item's position
 * in dataIndexes.
 */
class AlertListItem(
    private val dataIndexes: List<DataIndex>,
    private val compact: Boolean,
    private val viewModel: OnBoardingStateViewModel,
) {

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie in 0 until dataIndexes.size, or the list lookup throws
        // IndexOutOfBoundsException.
        val item = dataIndexes[index]
        val tag = item.tag
        val type = item.type
        // Section headers are hidden in compact mode
        if (!compact || type != 1) {
            // Create a state for the switch
            var isChecked by remember { mutableStateOf(tag.userPreferenceEnabled) }
            // Runs on every recomposition, so the tag always mirrors isChecked after a header
            // click or a switch toggle.
            if (tag.userPreferenceEnabled != isChecked) {
                tag.userPreferenceEnabled = isChecked
            }
            // Rows whose type is neither 1 nor 2 render nothing.
            if (type == 1) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    // A null label shows as empty text. Clicking the header flips only the local
                    // state; the tag follows through the sync above, but onPreferenceChange is not
                    // called.
                    Text(
                        text = tag.label?.uppercase(Locale.ROOT) ?: "",
                        modifier = Modifier
                            .padding(top = 40.dp, bottom = 8.dp)
                            .clickable { isChecked = !isChecked },
                        style = MaterialTheme.typography.monoStyle(),
                        color = MaterialTheme.colorScheme.secondary,
                    )
                }
            } else if (type == 2) {
                // In compact mode the row takes its content's height instead of 40dp.
                Box(
                    modifier = if (!compact) Modifier.fillMaxWidth().height(40.dp) else Modifier.fillMaxWidth()
                ) {
                    Row(
                        modifier = Modifier.align(Alignment.CenterStart),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Show image only for RSN
                        if (MarketUtils.isRsnMarket()) {
                            // The icon is an Int drawable id for names ending in "-trending" or
                            // equal to "exclusives" (any case), and a String URL otherwise;
                            // AsyncImage accepts either as its model.
                            val icon = when {
                                tag.name?.endsWith("-trending") == true -> R.drawable.trending_tag_icon
                                tag.name?.equals("exclusives", ignoreCase = true) == true -> R.drawable.ic_exclusive_tag
                                else -> {
                                    val light = "light"
                                    val dark = "dark"
                                    val isDarkMode = isSystemInDarkTheme()
                                    // Takes the first configuration whose name equals the tag
                                    // label ignoring case, with null on either side treated as
                                    // empty. A null configuration list, no match or a missing logo
                                    // gives "".
                                    val iconURL = viewModel.configurations?.let {
                                        it.find { team ->
                                            (team.name
                                                ?: "").lowercase() == (tag.label ?: "").lowercase()
                                        }?.logo?.main
                                    } ?: ""
                                    // The logo URL is used as a format pattern with the theme word
                                    // as its argument, so a pattern ending "logo-%s.png" becomes
                                    // "logo-dark.png" in dark mode and "logo-light.png" otherwise.
                                    String.format(
                                        iconURL,
                                        if (isDarkMode) dark else light
                                    )
                                }
                            }

                            // The placeholder drawable shows while loading and on failure, and the
                            // tag code is the accessibility description.
                            AsyncImage(
                                model = icon,
                                contentDescription = tag.code,
                                modifier = Modifier.size(32.dp),
                                error = painterResource(R.drawable.placeholder),
                                placeholder = painterResource(R.drawable.placeholder),
                            )
                            // An empty Spacer with start padding leaves a 10dp gap between icon
                            // and label.
                            Spacer(modifier = Modifier.padding(start = 10.dp))
                        }

                        // Text next to the image
                        val contentLabel = tag.label ?: ""
                        // RSN markets set the label in the body-large style next to the icon;
                        // other markets use the caption style.
                        val textType = if (MarketUtils.isRsnMarket()) {
                            MaterialTheme.typography.bodyLargeStyle()
                        } else {
                            MaterialTheme.typography.captionStyle()
                        }
                        // Remembered so the same source survives recomposition; with indication
                        // set to null, clicking the label shows no ripple.
                        val interactionSource = remember { MutableInteractionSource() }
                        Text(
                            text = contentLabel,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null
                                ) {
                                    // The tag and the state both take the negated value before the
                                    // callback, so onPreferenceChange receives the new setting.
                                    tag.userPreferenceEnabled = !isChecked
                                    isChecked = !isChecked
                                    // Stores the choice and updates the push tags (the first
                                    // commit's label lambda, e_2 case 20).
                                    viewModel.onPreferenceChange(tag, isChecked)
                                }
                            ,
                            style = textType
                        )
                    }

                    // Switch aligned to the end of the box
                    Switch(
                        checked = isChecked,
                        onCheckedChange = {
                            isChecked = !isChecked
                            // Stores the choice and updates the push tags (a_2 case 19).
                            viewModel.onPreferenceChange(tag, it)
                        },
                        modifier = Modifier.align(Alignment.TopEnd),
                        colors = switchColors()
                    )
                }
            }
        }
    }
}
