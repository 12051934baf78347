/*
 * Builds the Compose pieces of a location search screen: a search field, a scrollable list of
 * matching WeatherLocation results, and a message for when nothing matches. SearchView keeps the
 * typed text itself and reports each change upward through onQueryChange. The caller owns the
 * active flag and passes it back in as isActive. ShowSearchResult draws one LocationItem per
 * result, and tapping a row hands that location to the caller and hides the soft keyboard.
 * ShowNoResults takes no input and always shows the same two texts.
 */
package com.cylara.news.ui.locations

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cylara.news.network.model.WeatherLocation
import com.cylara.news.ui.compose.theme.bodyLargeStyle
import com.cylara.news.ui.compose.theme.titleStyle
import com.veldato.nbcots.nbcphiladelphia.android.R

@Composable
fun ShowSearchResult(onLocationClick: (WeatherLocation) -> Unit, items: List<WeatherLocation>) {
    LazyColumn {
        items(items) { location ->
            LocationItem(onLocationClick, location)
        }
    }
}

@Composable
fun LocationItem(handleLocation: (WeatherLocation) -> Unit, it: WeatherLocation) {
    // The controller is read during composition because CompositionLocals cannot be read inside
    // the click lambda; it can be null, which the safe call below tolerates.
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(modifier = Modifier
        .clickable {
            // The callback runs before the keyboard is hidden. A null displayName renders as an
            // empty row rather than failing.
            handleLocation(it)
            keyboardController?.hide()
        }
        .padding(horizontal = 32.dp)) {
        Text(
            text = it.displayName ?: "",
            modifier = Modifier.padding(vertical = 18.dp),
            color = colorResource(id = R.color.labelColorPrimary),
            style = MaterialTheme.typography.bodyLargeStyle()
        )
        Divider(color = colorResource(id = R.color.greyscale002))
    }
}

@Composable
fun ShowNoResults() {
    // fillMaxHeight(0.5f) confines the message to half of the available height, and
    // Arrangement.Center centres the title, spacer and body vertically within that half.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.5f)
            .padding(16.dp), Arrangement.Center, Alignment.Start
    ) {
        // uppercase() with no argument uses the invariant locale, so the casing does not follow
        // the device language.
        Text(
            stringResource(id = R.string.we_are_sorry).uppercase(),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            colorResource(id = R.color.labelColorSecondary),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleStyle()
        )
        Spacer(Modifier.height(16.dp))
        Text(
            stringResource(id = R.string.search_results_error_message),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            colorResource(id = R.color.labelColorSecondary),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLargeStyle()
        )
    }
}

/**
 * The city search field: focusing it opens the search ([onActiveChange] true), Cancel closes it
 * and clears the query; every edit goes to [onQueryChange]. It is off while the list is edited.
 */
@Composable
fun SearchView(
    modifier: Modifier,
    onActiveChange: (Boolean) -> Unit,
    isActive: Boolean,
    onQueryChange: (String) -> Unit,
    editMode: MutableState<Boolean>,
) {
    // rememberSaveable restores the typed text after recreation; the parent only learns the text
    // through onQueryChange.
    var query by rememberSaveable { mutableStateOf("") }
    // Keyed on isActive, so it reruns each time the flag flips. Cancel only reports false; once
    // the caller passes isActive back as false, this effect empties the query and reports the
    // empty string. The isNotEmpty check stops a redundant empty report, for example on first
    // composition with an inactive field and empty query.
    LaunchedEffect(isActive) {
        if (!isActive && query.isNotEmpty()) {
            query = ""
            onQueryChange(query)
        }
    }
    // Focus can only switch the search on, and only while it is inactive; losing focus never turns
    // it off.
    OutlinedTextField(
        value = query,
        onValueChange = {
            query = it
            onQueryChange(it)
        },
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .onFocusChanged { if (it.isFocused && !isActive) onActiveChange(true) },
        enabled = !editMode.value,
        singleLine = true,
        placeholder = { SearchViewPlaceholderText() },
        trailingIcon = if (isActive) {
            {
                // Shown only while active, because the trailing slot is null otherwise, so Cancel
                // is the one path in this view that reports false.
                Text(
                    stringResource(id = R.string.cancel),
                    modifier = Modifier.clickable { onActiveChange(false) }.padding(horizontal = 12.dp),
                    color = colorResource(id = R.color.linkColor),
                )
            }
        } else null,
    )
}
