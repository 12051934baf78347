/*
 * Logs each Fragment lifecycle and options-menu callback through Timber, tagged with the runtime
 * subclass's simple name, so any fragment that extends it traces its own lifecycle with no extra
 * code. Most overrides call super first and then log, so the message marks a finished step.
 * onCreateView and onOptionsItemSelected log first because they return the superclass's result.
 * @CallSuper makes lint flag subclass overrides that skip super; skipping it would drop both the
 * log line and the Fragment's own handling of that step.
 */
package com.cylara.news

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.ContentView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import timber.log.Timber

/**
 * Fragment that logs its lifecycle callbacks for debugging.
 */
open class LifecycleFragment : Fragment {

    /**
     * With layout id 0 the Fragment inflates nothing, so super.onCreateView returns null and a
     * subclass using this constructor must supply its own view.
     */
    constructor() : super(0)

    /**
     * super.onCreateView inflates a non-zero layout id given here, so a subclass can pass a layout
     * instead of overriding onCreateView.
     */
    @ContentView
    constructor(@LayoutRes id: Int) : super(id)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.d("%s onAttach", javaClass.simpleName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("%s onCreate", javaClass.simpleName)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.d("%s onActivityCreated", javaClass.simpleName)
    }

    @CallSuper
    override fun onViewCreated(
        rootView: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(rootView, savedInstanceState)
        Timber.d("%s onViewCreated", javaClass.simpleName)
    }

    @CallSuper
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Timber.d("%s onViewStateRestored", javaClass.simpleName)
    }

    override fun onStart() {
        super.onStart()
        Timber.d("%s onStart", javaClass.simpleName)
    }

    override fun onResume() {
        super.onResume()
        Timber.d("%s onResume", javaClass.simpleName)
    }

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        Timber.d("%s onCreateView", javaClass.simpleName)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        Timber.d("%s onPause", javaClass.simpleName)
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        Timber.d("%s onStop", javaClass.simpleName)
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("%s onDestroyView", javaClass.simpleName)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        Timber.d("%s onDestroy", javaClass.simpleName)
    }

    @CallSuper
    override fun onDetach() {
        super.onDetach()
        Timber.d("%s onDetach", javaClass.simpleName)
    }

    @CallSuper
    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        Timber.d("%s onCreateOptionsMenu", javaClass.simpleName)
    }

    @CallSuper
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        Timber.d("%s onPrepareOptionsMenu", javaClass.simpleName)
    }

    /**
     * Returns the superclass's answer, which Fragment leaves false by default, so the item passes
     * on to other handlers unless a subclass override claims it.
     */
    @CallSuper
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Timber.d("%s onOptionsItemSelected", javaClass.simpleName)
        return super.onOptionsItemSelected(item)
    }

    @CallSuper
    override fun onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu()
        Timber.d("%s onDestroyOptionsMenu", javaClass.simpleName)
    }

    /**
     * Logs after the superclass has written its state into outState.
     */
    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Timber.d("%s onSaveInstanceState", javaClass.simpleName)
    }
}
