/*
 * Shows a stream's title above its description in a start-aligned column with 16dp side padding,
 * both in the grey1 color. Each part is left out when it or its holder is null, so a null header
 * and a null text give an empty padded column.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text as MaterialText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.cylara.news.network.model.Header
import com.cylara.news.network.model.Text
import com.cylara.news.ui.compose.theme.bodyLargeStyle
import com.cylara.news.ui.compose.theme.titleStyle
import com.veldato.nbcots.nbcphiladelphia.android.R

@Composable
fun StreamDescriptionView(
	header: Header?,
	text: Text?,
) {
	Column(
		modifier = Modifier
			.padding(horizontal = 16.dp),
		horizontalAlignment = Alignment.Start,
	) {
		header?.title?.let { title ->
			MaterialText(
				text = title,
				style = MaterialTheme.typography.titleStyle(),
				color = colorResource(id = R.color.grey1),
			)
			// The 10dp gap belongs to the title, so it appears only when a title is shown and
			// never alone above the description.
			Spacer(modifier = Modifier.size(10.dp))
		}
		text?.getText()?.let { description ->
			MaterialText(
				text = description,
				style = MaterialTheme.typography.bodyLargeStyle(),
				color = colorResource(id = R.color.grey1),
			)
		}
	}
}
