/*
 * Builds a sample MeetTheTeam with the default name "Meet The Team" and a list of Author entries
 * for Compose previews.
 */
package com.cylara.news.ui.preview.provider

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.cylara.news.network.model.Author
import com.cylara.news.network.model.MeetTheTeam

class MeetTheTeamPreviewProvider : PreviewParameterProvider<MeetTheTeam> {
    override val values: Sequence<MeetTheTeam>
        get()  {
            val meetTheTeam = MeetTheTeam()
            meetTheTeam.defaultName = "Meet The Team"
            val items = mutableListOf<Author>()
            // The range 0..2 is inclusive, so three passes each append the same three authors,
            // giving nine entries in repeating order.
            for (i in 0..2) {
                items.add(Author().apply {
                    name = "Jordan Ellis"
                    title = "Chief Meteorologist at Channel 7 Metro"
                })
                items.add(Author().apply {
                    name = "Sam Carter"
                    title = "Weather anchor for Channel 7 Metro"
                })
                items.add(Author().apply {
                    name = "Riley Brooks"
                    title = "Storm Team Meteorologist"
                })
            }
            meetTheTeam.items = items
            return sequenceOf(
                meetTheTeam
            )
        }
}
