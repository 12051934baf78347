/*
 * Handles a click on a row's switch V: reads its state, passes ids of the row at position in the
 * adapter's list h to the adapter's i, through t for lambdaIndex 0 or f for any other value, then
 * sets that row's h to OPT_IN when checked or OPT_OUT when not.
 */
package consent.ui;

import app.consent.tcf.z;
import a.a.a.a.b.a.d;
import app.consent.vendor.l_2;

import android.view.View;

import java.util.List;
import java.util.Objects;

public final class ConsentToggleListener2 implements View.OnClickListener {
    public final int lambdaIndex;
    public final l_2 adapter;
    public final l_2.a_2 viewHolder;
    /**
     * Index into the adapter's list h taken when the listener was made; items.get throws
     * IndexOutOfBoundsException if it lies outside the list.
     */
    public final int position;

    public ConsentToggleListener2(l_2 adapter, l_2.a_2 viewHolder, int position, int lambdaIndex) {
        this.lambdaIndex = lambdaIndex;
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // lambdaIndex selects which of the merged click handlers runs
        switch (lambdaIndex) {
            case 0:
                {
                    l_2 adapter = this.adapter;
                    boolean checked = viewHolder.V.isChecked();
                    z consentHandler = adapter.i;
                    List items = adapter.h;
                    int index = position;
                    d item;
                    String consentStatus;
                    if (checked) {
                        String itemKey = ((d) items.get(index)).l;
                        String itemId = ((d) items.get(index)).a;
                        // requireNonNull throws a NullPointerException when the row's a is null,
                        // so t is never called with a null id and h keeps its old status.
                        Objects.requireNonNull(itemId);
                        consentHandler.t(itemKey, itemId, true);
                        item = (d) items.get(index);
                        consentStatus = "OPT_IN";
                    } else {
                        String itemKey = ((d) items.get(index)).l;
                        String itemId = ((d) items.get(index)).a;
                        Objects.requireNonNull(itemId);
                        consentHandler.t(itemKey, itemId, false);
                        item = (d) items.get(index);
                        consentStatus = "OPT_OUT";
                    }
                    // The status is written only after the handler call returns, so an exception
                    // thrown by t leaves the row's previous status in place.
                    item.h = consentStatus;
                    return;
                }
            default:
                {
                    l_2 adapter = this.adapter;
                    boolean checked = viewHolder.V.isChecked();
                    z consentHandler = adapter.i;
                    List items = adapter.h;
                    int index = position;
                    d item;
                    String consentStatus;
                    if (checked) {
                        // This branch passes k, i and a to f with no null check on a.
                        consentHandler.f(((d) items.get(index)).k, ((d) items.get(index)).i, ((d) items.get(index)).a,
                                true);
                        item = (d) items.get(index);
                        consentStatus = "OPT_IN";
                    } else {
                        consentHandler.f(((d) items.get(index)).k, ((d) items.get(index)).i, ((d) items.get(index)).a,
                                false);
                        item = (d) items.get(index);
                        consentStatus = "OPT_OUT";
                    }
                    item.h = consentStatus;
                    return;
                }
        }
    }
}
