/*
 * Turns a view click into a binding callback: the click calls onClick2 on the owning binding with
 * a fixed view id, so one binding can tell its click sources apart.
 */
package com.cylara.news.shared.generated.callback;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class OnClickListener implements View.OnClickListener {
    public final ViewDataBinding viewBinding;
    public final int viewId;
    public OnClickListener(Listener listener, int viewId) {
        this.viewBinding = (ViewDataBinding) listener;
        this.viewId = viewId;
    }
    @Override
    public final void onClick(View view) {
        ((Listener) viewBinding).onClick2(viewId);
    }
    public interface Listener {
        void onClick2(int viewId);
    }
}
