/*
 * Declares the field set of the search screen binding: the toolbar and close button, the search
 * bar from an included layout, trending, primary and secondary navigation lists, a results
 * container, and a bottom bar with settings and alerts entries. The constructor only stores the
 * views it is given, while inflate hands the layout resource to the data binding library, which
 * builds the concrete binding.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.shared.databinding.LayoutSearchBarBinding;
import com.cylara.news.ui.view.NbcMaterialToolbar;

/**
 * Abstract so that the generated implementation supplies the bind logic while callers use these
 * fields.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
    public static final int defaultLayoutFlag;
    public final TextView appSettings;
    public final ConstraintLayout bottomBarLayout;
    public final ImageView closeButton;
    public final TextView customizeAlerts;
    public final View divider;
    public final View headerDivider;
    public final View navigationDivider;
    public final NestedScrollView navigationView;
    public final RecyclerView primaryNavigation;
    /**
     * Binding of the included search bar layout rather than a view; the implementation observes it
     * for changes.
     */
    public final LayoutSearchBarBinding searchBar;
    public final ConstraintLayout rootLayout;
    public final FrameLayout searchResultsContainer;
    public final RecyclerView secondaryNavigation;
    public final NbcMaterialToolbar toolbar;
    public final RecyclerView trendingList;

    public FragmentSearchBinding(DataBindingComponent dataBindingComponent, View view, TextView textView, ConstraintLayout constraintLayout, ImageView imageView, TextView textView2, View view2, View view3, View view4, NestedScrollView nestedScrollView, RecyclerView recyclerView, LayoutSearchBarBinding layoutSearchBarBinding, ConstraintLayout constraintLayout2, FrameLayout frameLayout, RecyclerView recyclerView2, NbcMaterialToolbar nbcMaterialToolbar, RecyclerView recyclerView3) {
        // The 1 registers one observed local field, which the implementation treats as field id 0,
        // the search bar.
        super(dataBindingComponent, view, 1);
        this.appSettings = textView;
        this.bottomBarLayout = constraintLayout;
        this.closeButton = imageView;
        this.customizeAlerts = textView2;
        this.divider = view2;
        this.headerDivider = view3;
        this.navigationDivider = view4;
        this.navigationView = nestedScrollView;
        this.primaryNavigation = recyclerView;
        this.searchBar = layoutSearchBarBinding;
        this.rootLayout = constraintLayout2;
        this.searchResultsContainer = frameLayout;
        this.secondaryNavigation = recyclerView2;
        this.toolbar = nbcMaterialToolbar;
        this.trendingList = recyclerView3;
    }

    static {
        defaultLayoutFlag = 0;
    }

  public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates the search layout, attaching to root only when attachToRoot is true, with no
    // binding component.
    return ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_search, root, attachToRoot, null);
  }
}
