/*
 * Shows LocationItem rows in a RecyclerView, rebuilding each row's child views in code on every
 * bind. setItems and setOrganizeMode replace state and rebind every row; moveItem, driven by the
 * drag callback, reorders the list and reports the new order to the listener. In alerts mode a row
 * gets one switch per alert that writes into its Location through LocationItem.toggleAlert.
 * Otherwise, outside organize mode, a tap selects the row and deletable locations get a delete
 * button.
 */
package com.cylara.news.weather.settings

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.model.room.Location
import com.cylara.news.model.room.isCurrentLocation
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * The saved weather locations. In weather alerts mode each row has a switch per alert; otherwise a
 * row is selected by a tap, deleted by its button, and moved by dragging while organizing.
 */
class LocationAdapter(private val listener: Listener, private val isWeatherAlerts: Boolean) :
    RecyclerView.Adapter<LocationAdapter.Holder>() {

    interface Listener {
        fun onLocationsMoved(locations: ArrayList<Location>)
        fun onRequestLocation(requestLocationPermission: Boolean)
        fun onDeleteLocation(location: Location)
        fun onLocationSelected(location: Location)
    }

    class Holder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    private var items: List<LocationItem> = emptyList()
    private var organizeMode = false

    fun setItems(items: List<LocationItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setOrganizeMode(organize: Boolean) {
        organizeMode = organize
        notifyDataSetChanged()
    }

    fun isOrganizeMode() = organizeMode

    /** Moves a row while organizing and hands on the locations in their new order. */
    fun moveItem(from: Int, to: Int) {
        // Works on a mutable copy because items may be a read-only list. Example: [A, B, C], from
        // 0 to 2: removeAt(0) leaves [B, C], add(2, A) gives [B, C, A].
        items = items.toMutableList().apply { add(to, removeAt(from)) }
        notifyItemMoved(from, to)
        // Writes each location's new index into its own order field, in place, then passes them
        // on; for [B, C, A], B gets 0, C 1, A 2.
        listener.onLocationsMoved(ArrayList(items.mapIndexed { index, item -> item.location.apply { order = index } }))
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        // Padding values are raw pixels, not dp.
        setPadding(32, 24, 32, 24)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val location = item.location
        val row = holder.row
        val context = row.context
        // Rows are recycled, so views and the click listener of the previous binding are cleared
        // before rebuilding; otherwise another location's buttons or switches would remain.
        row.removeAllViews()
        row.setOnClickListener(null)
        row.addView(TextView(context).apply {
            text = item.name
            setTypeface(null, if (item.isSelected()) Typeface.BOLD else Typeface.NORMAL)
        })
        if (isWeatherAlerts) {
            // Only the device's location row without background permission gets this button; the
            // listener is told to request foreground permission first when even that is missing.
            if (location.isCurrentLocation() && !item.hasBackgroundPermission()) {
                row.addView(Button(context).apply {
                    setText(R.string.allow_all_the_time)
                    setOnClickListener { listener.onRequestLocation(!item.hasLocationPermission()) }
                })
            }
            // Each lambda picks the Location field its switch writes.
            alert(row, item, R.string.alert_severe_weather_title, location.isNwsAlertOn) { it, on -> it.isNwsAlertOn = on }
            alert(row, item, R.string.alert_lightning_title, location.isLightningAlertOn) { it, on -> it.isLightningAlertOn = on }
            alert(row, item, R.string.alert_precipitation_title, location.isPrecipitationAlertOn) { it, on -> it.isPrecipitationAlertOn = on }
        } else if (!organizeMode) {
            row.setOnClickListener { listener.onLocationSelected(location) }
            if (location.isDeletable) {
                row.addView(Button(context).apply {
                    setText(R.string.delete)
                    setOnClickListener { listener.onDeleteLocation(location) }
                })
            }
        }
    }

    private fun alert(row: LinearLayout, item: LocationItem, title: Int, on: Boolean, set: (Location, Boolean) -> Unit) {
        row.addView(Switch(row.context).apply {
            setText(title)
            // Checked state is set before the listener is attached, so binding does not fire a
            // toggle.
            isChecked = on
            setOnCheckedChangeListener { _, checked -> item.toggleAlert(text.toString(), checked, set) }
        })
    }
}
