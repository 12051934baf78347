/*
 * Shows four selectable graph-type views from an inflated binding, gives them one shared height
 * read from XML attributes, and turns clicks into NbcChartView.GraphType values. The init block
 * reads the height once, at construction. Callers then use setGraphType to mark the current choice
 * and setGraphTypeClickListener to start receiving picks. Every click goes through one shared
 * listener, which maps the clicked view's id to a type and forwards it to the registered
 * GraphTypeChangeListener.
 */
package com.cylara.news.weather.forecast.hourly

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cylara.news.home.R as HomeR
import com.cylara.news.home.databinding.ViewGraphTypeSelectionBinding
import com.veldato.nbcots.nbcphiladelphia.android.R

internal class GraphTypeSelectionView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    // Inflated with attachToParent set to true, so the layout's views become children of this
    // FrameLayout, and every other member reaches them through this binding.
    private val binding: ViewGraphTypeSelectionBinding = ViewGraphTypeSelectionBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )
    private var listener: GraphTypeSelectorFragment.GraphTypeChangeListener? = null

    init {
        // Reads the dimension at styleable index 1 and falls back to the default selector height
        // dimen when the attribute is absent. The TypedArray is recycled at the end of this block,
        // so it must not be touched afterwards.
        context.obtainStyledAttributes(attrs, HomeR.styleable.GraphTypeSelectionView, 0, 0).apply {
            setItemHeight(
                getDimensionPixelSize(
                    1,
                    context.resources.getDimensionPixelSize(R.dimen.weather_chart_graph_type_selector_height_default),
                ),
            )
            recycle()
        }
    }

    /**
     * This method is used to configure the height of the different selectable views.
     */
    fun setItemHeight(height: Int) {
        // Assigning layoutParams back, rather than only mutating them, makes the view request a
        // new layout, so the new height takes effect.
        with(binding.tempPrecipitation) {
            layoutParams = layoutParams.apply { this.height = height }
        }
        with(binding.tempFeelsLike) {
            layoutParams = layoutParams.apply { this.height = height }
        }
        with(binding.tempHumidity) {
            layoutParams = layoutParams.apply { this.height = height }
        }
        with(binding.wind) {
            layoutParams = layoutParams.apply { this.height = height }
        }
    }

    /**
     * This method is used to control which of the graph type
     * views has to look as "checked".
     */
    fun setGraphType(graphType: NbcChartView.GraphType) {
        // Only the view that matches the given type has isChecked written; this method leaves the
        // other three untouched.
        when (graphType) {
            NbcChartView.GraphType.WIND -> {
                binding.wind.isChecked = true
            }

            NbcChartView.GraphType.TEMP_PRECIP -> {
                binding.tempPrecipitation.isChecked = true
            }

            NbcChartView.GraphType.TEMP_FEELS_LIKE -> {
                binding.tempFeelsLike.isChecked = true
            }

            NbcChartView.GraphType.TEMP_HUMIDITY -> {
                binding.tempHumidity.isChecked = true
            }
        }
    }

    /**
     * This method is used to register a callback that will be invoked when any of
     * the views is selected.
     *
     * Use this method instead of single sets.
     *
     * @param onGraphTypeChangeListener The callback that will run
     *
     */
    fun setGraphTypeClickListener(onGraphTypeChangeListener: GraphTypeSelectorFragment.GraphTypeChangeListener) {
        // Stores the callback first and then gives all four views the same clickListener. Until
        // this is called, clicks produce no callback.
        listener = onGraphTypeChangeListener
        binding.wind.setOnClickListener(clickListener)
        binding.tempFeelsLike.setOnClickListener(clickListener)
        binding.tempHumidity.setOnClickListener(clickListener)
        binding.tempPrecipitation.setOnClickListener(clickListener)
    }

    private val clickListener = OnClickListener { v -> handleClick(v) }

    private fun handleClick(v: View) {
        // Maps the clicked view by id; any id outside the four known views falls back to
        // TEMP_PRECIP.
        val type = when (v.id) {
            binding.tempPrecipitation.id -> NbcChartView.GraphType.TEMP_PRECIP

            binding.tempFeelsLike.id -> NbcChartView.GraphType.TEMP_FEELS_LIKE

            binding.tempHumidity.id -> NbcChartView.GraphType.TEMP_HUMIDITY

            binding.wind.id -> NbcChartView.GraphType.WIND

            else -> NbcChartView.GraphType.TEMP_PRECIP
        }

        // Does nothing while no listener has been registered.
        listener?.onGraphTypeChanged(type)
    }
}
