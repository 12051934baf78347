/*
 * Adds the onboarding alert header and sub-header texts to the caller's Column; as a ColumnScope
 * extension it can only be called inside a Column, which stacks them vertically.
 */
package com.cylara.news.onboarding

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veldato.nbcots.nbcphiladelphia.android.R

@Composable
fun ColumnScope.OnboardAlertContent() {
    Text(
        text = stringResource(R.string.onboard_alert_header),
        style = MaterialTheme.typography.headlineSmall
    )

    // The 46 dp bottom padding spaces the sub-header from whatever the caller places after it.
    Text(
        modifier = Modifier.padding(
            top = 16.dp,
            bottom = 46.dp
        ),
        text = stringResource(R.string.onboard_alert_sub_header)
    )
}
