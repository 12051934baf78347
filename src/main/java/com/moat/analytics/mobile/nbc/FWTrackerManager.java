/*
 * Extension for the tv.freewheel ad context that forwards init and stop to a delegate, catching
 * any exception and passing it to o.a so it never reaches the caller.
 */
package com.moat.analytics.mobile.nbc;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.extension.IExtension;

public class FWTrackerManager implements IExtension {
    private f delegate;

    @Override
    public void init(IAdContext context) {
        try {
            delegate = new f();
            delegate.init(context);
        } catch (Exception e) {
            o.a(e);
        }

    }

    @Override
    public void stop() {
        try {
            if (delegate != null)
                delegate.stop();
            // Cleared after stopping so a repeated stop skips the delegate until init runs again.
            delegate = null;
        } catch (Exception e) {
            o.a(e);
        }

    }
}
