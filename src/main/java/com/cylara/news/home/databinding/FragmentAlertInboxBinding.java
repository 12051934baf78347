/*
 * Abstract base for the alert inbox screen: it holds the alert group, the list and the refresh
 * layout, and offers a static inflate that builds the binding from the inbox layout.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentAlertInboxBinding extends ViewDataBinding {
    public static final int NONE;

    public final Group alertGroup;
    public final RecyclerView alertList;
    public final SwipeRefreshLayout refreshLayout;

    static {
        NONE = 0;
    }

    public FragmentAlertInboxBinding(DataBindingComponent _bindingComponent, View _root
        , Group alertGroup
        , RecyclerView alertList
        , SwipeRefreshLayout refreshLayout
    ) {
        // Zero local fields; this layout tracks no observables.
        super(_bindingComponent, _root, 0);
        this.alertGroup = alertGroup;
        this.alertList = alertList;
        this.refreshLayout = refreshLayout;
    }

  /**
   * Inflates the inbox layout under root and returns its binding, attaching only when attachToRoot
   * is true; no binding component is passed.
   */
  public static FragmentAlertInboxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_alert_inbox, root, attachToRoot, null);
  }
}
