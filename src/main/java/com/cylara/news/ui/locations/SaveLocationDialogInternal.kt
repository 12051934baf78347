/*
 * Shows the screen for saving a picked location: its current weather over a gradient, a card of
 * alert switches and a bottom bar with a save button and a skip link. SaveLocationDialogInternal
 * owns one isSaved state and passes the same MutableState to SetAlertsView and BottomView.
 * BottomView writes that state when the button is pressed, and SetAlertsView reads it to lock the
 * switches. After a save the bottom bar calls onMoveToForecast(true) one second later, and the
 * skip link calls onMoveToForecast(false) at once. The back header, or the system back gesture,
 * clears isSaved before calling onBack.
 */
package com.cylara.news.ui.locations

import android.os.Handler
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cylara.news.model.room.Location
import com.cylara.news.ui.ConfirmationDialog
import com.cylara.news.ui.compose.BasicCard
import com.cylara.news.ui.compose.switchColors
import com.cylara.news.ui.compose.text.CaptionHeader
import com.cylara.news.ui.compose.text.LabelText
import com.cylara.news.ui.compose.text.SecondaryLabelText
import com.cylara.news.ui.compose.theme.bodyStyle
import com.cylara.news.ui.compose.theme.monoStyle
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsUIModel
import com.cylara.news.ui.weather.currentcondition.CurrentTemperature
import com.cylara.news.ui.weather.currentcondition.DetailRows
import com.veldato.nbcots.nbcphiladelphia.android.R
import kotlinx.coroutines.delay

/**
 * Draws a tappable chevron plus a back label, and also registers a system back handler. Either one
 * runs the same onClose, so the button and the gesture always behave alike.
 */
@Composable
fun BackHeader(isDark: Boolean = false, isExpanded: Boolean, onClose: () -> Unit) {
  // The tint falls back to white when isDark is false. SaveLocationDialogInternal never passes
  // isDark, so the header there is always white over the gradient.
  val baseColor = if (isDark) {
    colorResource(
      id = R.color.greyscale010
    )
  } else {
    colorResource(
      id = android.R.color.white
    )
  }
  Row(
    modifier = Modifier
      .padding(
        16.dp
      )
      .statusBarsPadding()
      .fillMaxWidth(),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
  ) {
    // Only this inner row, not the full-width outer row, takes the tap, so the hit area hugs the
    // chevron and its label. The indication is null, so no ripple is drawn.
    Row(
      modifier = Modifier
        .wrapContentSize()
        .clickable(
          interactionSource = remember {
            MutableInteractionSource()
          },
          indication = null,
          onClick = onClose
        ),
      verticalAlignment = Alignment.CenterVertically
    ) {
      Image(
        painter = painterResource(
          id = R.drawable.ic_chevron_left
        ),
        contentDescription =
          stringResource(
            id = R.string.str_back
          ),
        modifier = Modifier.size(
          24.dp
        ),
        colorFilter = ColorFilter.tint(
          baseColor
        )
      )
      Spacer(
        modifier = Modifier.width(
          4.dp
        )
      )
      SecondaryLabelText(
        text = stringResource(
          id = R.string.back
        ),
        color = baseColor
      )
    }
  }
  // BackHandler intercepts the system back press for as long as this header is in composition.
  BackHandler(
    onBack = onClose
  )
}

/**
 * Stacks the location name, temperature, sky text, feels-like row and detail rows. A null model
 * still draws the header part, with "-" in place of the sky and feels-like text.
 */
@Composable
fun LocationConditions(
  model: CurrentConditionsUIModel?,
  locationName: String
) {
  // The minimum height of 218dp keeps this block from collapsing when model is null and the detail
  // rows are left out.
  Column(
    modifier = Modifier
      .padding(
        horizontal = 11.dp
      )
      .fillMaxWidth()
      .defaultMinSize(
        minHeight = 218.dp
      ),
    verticalArrangement = Arrangement.spacedBy(
      6.dp
    ),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    LabelText(
      text = locationName,
      color = colorResource(
        id = android.R.color.white
      )
    )
    Row(
      verticalAlignment = Alignment.Top
    ) {
      CurrentTemperature(
        model = model
      )
    }
    CaptionHeader(
      text = model?.sky ?: "-",
      color =
        colorResource(
          id = android.R.color.white
        )
    )
    Row(
      verticalAlignment = Alignment.Top
    ) {
      LabelText(
        text = stringResource(
          id = R.string.feels_like_pill
        ),
        color =
          colorResource(
            id = android.R.color.white
          )
      )
      Spacer(
        modifier = Modifier.width(
          6.dp
        )
      )
      LabelText(
        text = model?.feelsLike ?: "-",
        color =
          colorResource(
            id = android.R.color.white
          )
      )
    }
    Spacer(
      modifier = Modifier.height(
        24.dp
      )
    )
    // The elvis return leaves the Column lambda when model is null. DetailRows is the last child,
    // so only it is skipped and everything above it still shows.
    DetailRows(
      modifier = Modifier
        .wrapContentWidth(),
      model = model ?: return@Column,
      horizontalArrangement = Arrangement.spacedBy(
        16.dp
      )
    )
  }
}

/**
 * Builds the dialog body. The middle section scrolls, and BottomView stays fixed under it. isNew
 * is passed through to BottomView, which treats 0 as "cannot save" and shows the limit dialog
 * instead.
 */
@Composable
fun SaveLocationDialogInternal(
  currentLocation: Location,
  currentConditionsUIModel: CurrentConditionsUIModel?,
  modifier: Modifier,
  isExpanded: Boolean,
  isNew: Int,
  onBack: () -> Unit,
  onMoveToForecast: (Boolean) -> Unit
) {
  // The single source of truth for the saved flag. The same MutableState object goes to
  // SetAlertsView and BottomView, so a write in one is seen by the other on the next
  // recomposition.
  val isSaved = remember {
    mutableStateOf(
      false
    )
  }
  // When expanded, the surface wraps its content as a card with 10dp corners. Otherwise it fills
  // the screen with square corners.
  Surface(
    modifier = if (isExpanded) {
      Modifier
        .wrapContentSize()
    } else {
      Modifier
        .fillMaxSize()
    },
    shape = RoundedCornerShape(
      if (isExpanded) {
        10.dp
      } else {
        0.dp
      }
    )
  ) {
    // With no model, two copies of blue500 are used. Brush.linearGradient needs at least two
    // colors, and two equal stops give a flat fill.
    val colors = currentConditionsUIModel?.toComposeColors()
      ?: listOf(
        colorResource(
          id = R.color.blue500
        ),
        colorResource(
          id = R.color.blue500
        )
      )
    // The gradient is applied through the caller's modifier on the column below, not on the
    // Surface itself.
    val gradientBackground =
      Brush.linearGradient(
        colors = colors
      )
    Column(
      modifier = modifier.background(
        brush = gradientBackground
      ),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // isSaved is cleared before onBack so a saved state does not linger if this composable stays
      // in composition.
      BackHeader(
        isExpanded = isExpanded,
        onClose = {
          isSaved.value = false
          onBack.invoke()
        }
      )
      Spacer(
        modifier = Modifier.height(
          dimensionResource(
            id = R.dimen.location_card_padding
          )
        )
      )
      // The weight of 1f with fill takes all height left over after the header and BottomView, and
      // verticalScroll makes that region scroll. When expanded, the width is capped at 343dp.
      // Otherwise the cap is Dp.Unspecified, which leaves the width unbounded.
      Column(
        modifier = Modifier
          .padding(
            horizontal = dimensionResource(
              id = R.dimen.location_card_inside_padding
            )
          )
          .widthIn(
            max = if (isExpanded) {
              343.dp
            } else {
              Dp.Unspecified
            }
          )
          .weight(
            weight = 1f,
            fill = true
          )
          .verticalScroll(
            state = rememberScrollState()
          ),
        verticalArrangement =
          Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        LocationConditions(
          model = currentConditionsUIModel,
          locationName = currentLocation.fullName
        )
        Spacer(
          modifier = Modifier.height(
            32.dp
          )
        )
        // This receives the state itself, not its value, so the switches re-enable or lock
        // whenever BottomView flips it.
        SetAlertsView(
          isSaved = isSaved,
          currentLocation = currentLocation
        )
        Spacer(
          modifier = Modifier.height(
            16.dp
          )
        )
        Row(
          modifier = Modifier
            .fillMaxWidth()
            .padding(
              bottom = 16.dp
            ),
          horizontalArrangement = Arrangement.Center,
          verticalAlignment = Alignment.Top
        ) {
          Text(
            text =
              stringResource(
                id = R.string.alerts_info
              ),
            color =
              colorResource(
                id = android.R.color.white
              ),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyStyle()
          )
        }
      }
      // This sits outside the weighted, scrolling column, so the save and skip controls stay
      // visible at the bottom.
      BottomView(
        isSaved = isSaved,
        onMoveToForecast = onMoveToForecast,
        isNew = isNew,
        isExpanded = isExpanded
      )
    }
  }
}

/**
 * Draws the save button and the skip link over a translucent strip. It also owns the visibility of
 * the "max saved locations" dialog.
 */
@Composable
fun BottomView(
  isSaved: MutableState<Boolean>,
  onMoveToForecast: (Boolean) -> Unit,
  isNew: Int,
  isExpanded: Boolean
) {
  val context = LocalContext.current
  // This flag is local to BottomView. Only the dialog's own confirm and dismiss callbacks set it
  // back to false.
  val toggleErrorDialogVisibility = remember {
    mutableStateOf(
      false
    )
  }
  // navigationBarsPadding keeps the buttons clear of the system navigation bar when full screen.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .navigationBarsPadding()
      .wrapContentHeight()
      .background(
        color =
          colorResource(
            id = R.color.overlay10
          ),
        shape = RectangleShape
      ),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Spacer(
      modifier = Modifier.height(
        24.dp
      )
    )

    // Remembered so the same source survives recompositions. Because indication is null, the pill
    // shows no ripple.
    val primaryUIInteractionSource = remember {
      MutableInteractionSource()
    }

    // On a first press the new value is true only when isNew is nonzero. With isNew 1, false
    // becomes true and the pill turns green. With isNew 0, it stays false and the limit dialog
    // opens instead.
    Row(
      modifier =
        Modifier
          .clickable(
            interactionSource = primaryUIInteractionSource,
            indication = null,
            onClick = {
              isSaved.value =
                !isSaved.value && isNew != 0
              if (!isSaved.value) {
                toggleErrorDialogVisibility.value = true
              }
            }
          )
          .width(
            242.dp
          )
          .height(
            38.dp
          )
          .background(
            color = colorResource(
              id = if (isSaved.value) {
                R.color.green400
              } else {
                R.color.linkLight
              }
            ),
            shape = RoundedCornerShape(
              100.dp
            )
          ),
      horizontalArrangement = Arrangement.Center,
      verticalAlignment =
        Alignment.CenterVertically
    ) {
      // The saved branch swaps the label, adds the check icon and starts the delayed move. The
      // other branch shows the plain save label.
      if (isSaved.value) {
        SecondaryLabelText(
          text =
            stringResource(
              id = R.string.saved
            )
              .uppercase(),
          color =
            colorResource(
              id = android.R.color.white
            )
        )
        Spacer(
          modifier = Modifier.width(
            6.dp
          )
        )
        Image(
          painter = painterResource(
            id = R.drawable.ic_right_click
          ),
          contentDescription = "",
          modifier = Modifier
            .size(
              24.dp
            )
            .padding(
              horizontal = 3.dp,
              vertical = 5.dp
            )
        )
        // The key is the MutableState object, not its value. The effect starts each time the saved
        // branch enters composition and is cancelled when it leaves. The delay runs in that
        // scope, so it stops when the button flips back to unsaved or the dialog is closed.
        LaunchedEffect(
          key1 = isSaved
        ) {
          // Move on to the forecast one second after saving.
          delay(
            1000L
          )
          // true tells the caller this route came from saving, while the skip link below passes
          // false.
          onMoveToForecast.invoke(
            true
          )
        }
      } else {
        SecondaryLabelText(
          text =
            stringResource(
              id = R.string.save_location_forecast
            )
              .uppercase(),
          color =
            colorResource(
              id = android.R.color.white
            )
        )
      }
    }
    Spacer(
      modifier = Modifier.height(
        dimensionResource(
          id = R.dimen.save_location_bottom_gap
        )
      )
    )
    // Skipping clears isSaved first. This takes the saved branch out of composition, which cancels
    // any pending one-second move before onMoveToForecast(false) runs. Unlike the pill, this
    // clickable keeps the default ripple.
    Text(
      text =
        stringResource(
          id = R.string.skip_to_forecast
        ),
      modifier = Modifier
        .clickable(
          onClick = {
            isSaved.value = false
            onMoveToForecast.invoke(
              false
            )
          }
        ),
      color = Color.White,
      textDecoration = TextDecoration.Underline
    )
    Spacer(
      modifier = Modifier.height(
        dimensionResource(
          id = R.dimen.skip_to_forecast_bottom_gap
        )
      )
    )
    // The dialog is drawn only while the flag is set. Both of its buttons only hide it, and
    // isSaved stays false.
    if (toggleErrorDialogVisibility.value) {
      ConfirmationDialog(
        title =
          stringResource(
            id =
              R.string.max_save_locations_title
          ),
        message =
          stringResource(
            id =
              R.string.max_save_locations_desc
          ),
        positiveButton =
          stringResource(
            id =
              R.string.max_save_locations_ok
          ),
        onConfirm = {
          toggleErrorDialogVisibility.value = false
        },
        onDismiss = {
          toggleErrorDialogVisibility.value = false
        }
      )
    }
  }
}

/**
 * Lists one row per entry of alerts, each showing the entry's title and description resource
 * strings next to a switch. The switches can be changed only while isSaved is false, so saving
 * locks them.
 */
@Composable
fun SetAlertsView(
  isSaved: MutableState<Boolean>,
  currentLocation: Location
) {
  BasicCard(
    colors = CardDefaults.cardColors(
      containerColor = colorResource(
        id = R.color.overlay20
      )
    )
  ) {
    Column(
      modifier =
        Modifier.padding(
          16.dp
        ),
      verticalArrangement =
        Arrangement.Top,
      horizontalAlignment =
        Alignment.Start
    ) {
      Text(
        text =
          stringResource(
            id = R.string.set_alerts
          )
            .uppercase(),
        color =
          colorResource(
            id = android.R.color.white
          ),
        style = MaterialTheme.typography.monoStyle()
      )
      Spacer(
        modifier = Modifier.height(
          16.dp
        )
      )
      // The remember call sits inside the loop, so each switch's state is tied to its position in
      // alerts. It survives recompositions but starts unchecked again once this view leaves
      // composition.
      alerts.forEachIndexed { index, cardData ->
        val alertState = remember {
          mutableStateOf(
            false
          )
        }
        Row(
          modifier =
            Modifier
              .fillMaxWidth(),
          verticalAlignment =
            Alignment.CenterVertically
        ) {
          Column(
            modifier = Modifier.weight(
              1f
            ),
            verticalArrangement =
              Arrangement.Top,
            horizontalAlignment =
              Alignment.Start
          ) {
            LabelText(
              text =
                stringResource(
                  id = cardData.title
                ),
              color =
                colorResource(
                  id = android.R.color.white
                )
            )
            Spacer(
              modifier = Modifier.height(
                2.dp
              )
            )
            Text(
              text = stringResource(
                id = cardData.description
              ),
              color =
                colorResource(
                  id = android.R.color.white
                ),
              style = MaterialTheme.typography.bodyStyle()
            )
          }
          Spacer(
            modifier = Modifier.width(
              6.dp
            )
          )
          // onCheckedChange ignores the value it is given and flips the stored state. With the
          // switch enabled, both give the same result.
          Switch(
            checked = alertState.value,
            onCheckedChange = {
              alertState.value = !alertState.value
            },
            enabled =
              isSaved.value.not(),
            colors =
              switchColors()
          )
        }
        // A gap follows every row except the last. With 3 entries, indices 0 and 1 get the 12dp
        // spacer and index 2 does not.
        if (alerts.size - 1 != index) {
          Spacer(
            modifier = Modifier.height(
              12.dp
            )
          )
        }
      }
    }
  }
}
