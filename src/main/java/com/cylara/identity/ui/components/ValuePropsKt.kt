package com.cylara.identity.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.text.toAnnotatedString
import com.cylara.identity.ui.providers.LocalImageOverrides
import com.cylara.identity.ui.providers.LocalTextOverrides

import org.koin.compose.koinInject

/**
 * Renders all Value Props in order, showcasing their Icon and Text.
 * If the model is empty, or if the RemoteConfig value prop view flag is disabled, this composable
 * will no-op.
 *
 * @param modifier to apply unto the list as a whole.
 */
@Composable
fun ValuePropsList(modifier: Modifier) {
    val remoteConfig = koinInject<RemoteConfigDataSource>()

    val textOverrides = LocalTextOverrides.current
    val imageOverrides = LocalImageOverrides.current

    // Computed once per composition entry with no keys, so later changes to the remote rows or to
    // either override set are not picked up while this stays composed.
    val valueProps = remember {
        // Try to read Value Props from the remote configuration
        val valuePropsFromConfig = remoteConfig.valuePropsConfiguration
            .map { it.text to it.icon.src }
            .filter { (text, image) -> text.isNotBlank() && image.isNotBlank() }

        // If the configuration is lacking, default to the string overrides approach.
        valuePropsFromConfig
            .ifEmpty { textOverrides.valueProps.zip(imageOverrides.valueProps) }
    }

    // Both conditions must hold; a non-empty list still renders nothing while the remote flag is
    // off.
    if (valueProps.isNotEmpty() && remoteConfig.isValuePropViewEnabled) {
        Column(modifier = modifier) {
            // Pairs from the overrides are formed by zip, so when the text and image lists differ
            // in length the extra entries are dropped.
            valueProps.forEach { (text, imageUrl) ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 40.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The image is decorative next to its text, hence the null content
                    // description.
                    IdentityLocalImage(
                        imageUrl = imageUrl,
                        modifier = Modifier.size(40.dp),
                        contentDescription = null
                    )
                    Text(
                        text = text.toAnnotatedString(),
                        fontSize = 16.sp,
                        modifier = Modifier.padding(start = 20.dp)
                    )
                }
            }
        }
    }
}
