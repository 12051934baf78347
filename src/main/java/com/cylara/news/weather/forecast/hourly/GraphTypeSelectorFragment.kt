/*
 * Runs a dialog that lets the user pick a graph type and reports the final choice once, when the
 * dialog is dismissed. newInstance stores the starting type in the arguments, and onViewCreated
 * reads it into graphType and preselects it. A pick in the selection view overwrites graphType and
 * then dismisses the dialog. onDismiss hands graphType to the listener set through withListener,
 * so closing by any other route reports the starting type unchanged.
 */
package com.cylara.news.weather.forecast.hourly

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.cylara.news.core.extensions.FragmentViewBindingPropertyDelegate
import com.cylara.news.core.ui.BaseDialogFragment
import com.cylara.news.home.databinding.FragmentGraphTypeSelectorBinding
import com.veldato.nbcots.nbcphiladelphia.android.R

internal class GraphTypeSelectorFragment : BaseDialogFragment(R.layout.fragment_graph_type_selector) {
    companion object {
        private const val ARGS_GRAPH_TYPE = "args_graph_type"

        fun newInstance(graphType: NbcChartView.GraphType) = GraphTypeSelectorFragment().apply {
            arguments = bundleOf(ARGS_GRAPH_TYPE to graphType)
        }
    }

    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentGraphTypeSelectorBinding::bind, null)
    private lateinit var graphType: NbcChartView.GraphType
    private var listener: GraphTypeResultListener? = null

    /**
     * Returns this, so the call can be chained after newInstance.
     */
    fun withListener(listener: GraphTypeResultListener): GraphTypeSelectorFragment {
        this.listener = listener
        return this
    }

    /**
     * Reads the lateinit graphType, so it relies on onViewCreated having already run.
     */
    override fun onDismiss(dialog: DialogInterface) {
        listener?.onResult(graphType)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        graphType = requireArguments().get(ARGS_GRAPH_TYPE) as NbcChartView.GraphType

        binding.graphTypeSelectionView.setGraphTypeClickListener(
            object : GraphTypeSelectorFragment.GraphTypeChangeListener {
                override fun onGraphTypeChanged(type: NbcChartView.GraphType) {
                    // Must be assigned before dismiss(), because onDismiss reports whatever
                    // graphType holds at that moment.
                    graphType = type

                    dismiss()
                }
            },
        )

        binding.graphTypeSelectionView.setGraphType(graphType)
        binding.root.setOnClickListener { dismiss() }
        // The safe call skips this when the inflated layout variant has no dismissView.
        binding.dismissView?.setOnClickListener { dismiss() }
        binding.toolbar.setNavigationOnClickListener { dismiss() }
    }

    fun interface GraphTypeChangeListener {
        fun onGraphTypeChanged(type: NbcChartView.GraphType)
    }

    fun interface GraphTypeResultListener {
        fun onResult(type: NbcChartView.GraphType)
    }
}
