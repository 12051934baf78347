/*
 * Builds a card that lists team members as a horizontally scrolling row of clickable author tiles.
 * MeetTheTeamCard gets the activity from the current composition context. It bundles that activity
 * with the view model, team and controller into a remembered MeetTheTeamCallback and hands it down
 * as the openAuthor handler. MeetTheTeamCardInternal draws a titled BasicCard with one AuthorCard
 * per team item. Each tile passes its own author back through that handler when tapped.
 */
package com.cylara.news.ui.forecast

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.extension.findActivity
import com.cylara.news.network.model.Author
import com.cylara.news.network.model.MeetTheTeam
import com.cylara.news.ui.compose.BasicCard
import com.cylara.news.ui.compose.text.CenteredBodyText
import com.cylara.news.ui.compose.text.LabelText
import com.cylara.news.ui.compose.theme.overlineStyle
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import com.veldato.nbcots.nbcphiladelphia.android.R

@Composable
fun MeetTheTeamCard(
    modifier: Modifier,
    model: ComposeWeatherViewModel,
    team: MeetTheTeam,
    controller: CustomTabServiceController
) {
    val context = LocalContext.current
    val activity = context.findActivity()

    // Keyed on all four inputs, so the callback is rebuilt only when one of them changes.
    // Recompositions with the same values reuse the same instance.
    val openAuthor = remember(activity, model, team, controller) {
        MeetTheTeamCallback(activity, model, team, controller)
    }
    MeetTheTeamCardInternal(
        modifier = modifier,
        team = team,
        openAuthor = openAuthor
    )
}

@Composable
fun MeetTheTeamCardInternal(modifier: Modifier, team: MeetTheTeam?, openAuthor: (Author) -> Unit) {
    // Draws nothing when the team or its item list is null. A non-null empty list still draws the
    // titled card with an empty row.
    if (team == null || team.getItems() == null) return

    // BasicCard supplies headerModifier, which is chained after the title's own padding. A null
    // team name becomes an empty title.
    BasicCard(
        modifier = modifier,
        content = { headerModifier ->
            val title = team.getName() ?: ""

            // Title
            LabelText(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp).then(headerModifier),
                text = title,
                color = colorResource(R.color.labelColorPrimary)
            )

            // Spacer
            val height = dimensionResource(R.dimen.map_title_bottom_space)
            Spacer(modifier = Modifier.height(height))
        },
        showDivider = true
    ) {
        // This padding goes on the LazyRow below, so it spaces the tiles from the card's bottom
        // edge rather than padding the whole card body.
        val bottomPadding = dimensionResource(R.dimen.map_card_bottom_padding)

        // Spacer
        Spacer(modifier = Modifier.height(8.dp))

        // contentPadding insets the first and last tiles by 16dp from the card edges while still
        // letting tiles scroll into that margin. Adjacent tiles are 6dp apart.
        LazyRow(
            modifier = Modifier.padding(
                bottom = bottomPadding
            ),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // getItems is read again here, and orEmpty turns a null result into an empty row
            // instead of a crash.
            items(team.getItems().orEmpty()) { item ->
                AuthorCard(item) { openAuthor(it) }
            }
        }
    }
}

/**
 * Draws one fixed-size, rounded, bordered tile with a circular avatar, the author's name and their
 * title. Tapping anywhere on the tile reports the author.
 */
@Composable
fun AuthorCard(
    author: Author,
    onAuthorClick: (Author) -> Unit,
) {
    // Resolved during composition because stringResource cannot be called inside the
    // non-composable semantics block below.
    val profileText = stringResource(id = R.string.profile)

    Box(
        modifier = Modifier
            .width(dimensionResource(R.dimen.meet_the_team_card_width))
            .height(dimensionResource(R.dimen.meet_the_team_card_height))
            .border(1.dp, colorResource(id = R.color.greyscale003), RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .clickable {
                // Passes this tile's own author, so the caller's handler needs no index lookup.
                onAuthorClick(author)
            }
            .semantics(mergeDescendants = true) { }
            .semantics {
                // Together with the merged semantics above, the avatar and both texts form one
                // accessibility node read as name then profile label. A null name appears as the
                // text "null" through the string template.
                contentDescription = "${author.name}, $profileText"
            }
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.meet_the_team_top_padding)))

            // The placeholder drawable shows while the small image loads, and the same drawable
            // appears if loading fails. The empty description leaves the spoken text to the tile's
            // merged description.
            AsyncImage(
                model = author.authorImage?.small,
                contentDescription = "",
                modifier = Modifier
                    .size(50.dp)
                    .clip(CircleShape)
                    .border(2.dp, colorResource(id = R.color.lightBlue200), CircleShape),
                error = painterResource(R.drawable.ic_profile_placeholder),
                placeholder = painterResource(R.drawable.ic_profile_placeholder),
            )

            // A null author name is shown as an empty line.
            CenteredBodyText(
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 4.dp),
                author.name ?: "",
                colorResource(id = R.color.labelColorPrimary),
                2,
                TextAlign.Center
            )

            // A long title is cut to two lines, and the end is replaced with an ellipsis.
            Text(
                text = author.title ?: "",
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.overlineStyle(),
                color = colorResource(id = R.color.labelColorSecondary),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}
