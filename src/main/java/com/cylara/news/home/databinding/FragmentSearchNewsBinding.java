/*
 * Declares the fields of the search-results screen binding: a results list, an error group, a
 * recent-search block with its own list, the included search bar binding and a shimmer view. The
 * constructor only stores them; inflate asks the data binding library to build the concrete
 * binding from the layout resource.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.shared.databinding.LayoutSearchBarBinding;
import com.cylara.news.core.ui.view.NbcShimmerView;

public abstract class FragmentSearchNewsBinding extends ViewDataBinding {
    public static final int defaultLayoutFlag;
    public final RecyclerView contentView;
    public final Group errorGroup;
    public final LinearLayout recentSearch;
    public final RecyclerView recentSearchList;
    public final LayoutSearchBarBinding searchBar;
    public final NbcShimmerView shimmerView;

    public FragmentSearchNewsBinding(DataBindingComponent dataBindingComponent, View rootView, RecyclerView contentView2, Group errorGroup2, LinearLayout recentSearch2, RecyclerView recentSearchList2, LayoutSearchBarBinding searchBar2, NbcShimmerView shimmerView2) {
        // One observed local field, which the implementation handles as id 0, the search bar.
        super(dataBindingComponent, rootView, 1);
        this.contentView = contentView2;
        this.errorGroup = errorGroup2;
        this.recentSearch = recentSearch2;
        this.recentSearchList = recentSearchList2;
        this.searchBar = searchBar2;
        this.shimmerView = shimmerView2;
    }

    static {
        defaultLayoutFlag = 0;
    }

  public static FragmentSearchNewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true; no binding component is supplied.
    return ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_search_news, root, attachToRoot, null);
  }
}
