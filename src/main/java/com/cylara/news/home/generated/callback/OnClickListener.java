/*
 * Turns a view click into a call on a shared Listener, passing the fixed position given at
 * construction so one listener can tell several click sources apart.
 */
package com.cylara.news.home.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener mListener;
    public final int mPosition;

    public OnClickListener(Listener listener, int position) {
        this.mListener = listener;
        this.mPosition = position;
    }

    @Override
    public final void onClick(android.view.View view) {
        this.mListener._internalCallbackOnClick(this.mPosition);
    }

    public interface Listener {
        void _internalCallbackOnClick(int position);
    }
}
