/*
 * Reacts to a toggle on a consent group screen in one of two modes fixed at construction. Mode 0
 * only records a flag in the fragment's n0 field. Any other mode pushes the new
 * legitimate-interest state for the group held in fragment.w to the OneTrust SDK and emits a UI
 * event. It then carries the change to subgroups or the parent group, refreshes the list adapter,
 * and records a second flag in n0.
 */
package app.ui.listeners;

import a.a.a.a.a.h_2;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.json.JSONException;
import org.json.JSONObject;

import a.a.a.a.a.b.a_2;
import a.a.a.a.a.b.b_2;
import a.a.a.a.b.d.b.c_2;
import app.tv.consent.ui.f;

public final class GroupToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final f fragment;

    public GroupToggleListener(f fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int newState;
        switch (this.mode) {
            case 0:
                // n0 works as two flags: this mode contributes 1 and the other mode contributes 2.
                // For example, 2 becomes 3, 0 becomes 1, and 1 or 3 stay as they are.
                this.fragment.n0 = this.fragment.n0 > 1 ? 3 : 1;
                return;
            default:
                f fragment = this.fragment;
                String groupId = fragment.w.optString("CustomGroupId");
                fragment.v.updatePurposeLegitInterest(groupId, isChecked);
                // Event type 11 carries the group id and the checked state as 1 or 0. If
                // fragment.y holds no listener, the event is dropped and an error is logged.
                b_2 listener = new b_2(11);
                listener.b = groupId;
                listener.c = isChecked ? 1 : 0;
                a_2 consentData = fragment.y;
                if (consentData != null) {
                    consentData.a(listener);
                } else {
                    OTLogger.a(6, "OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                }
                // For a group with subgroups whose Parent value h_2.k accepts, every subgroup gets
                // the same state. An exception partway through the loop is logged, and subgroups
                // updated before it stay updated.
                if (fragment.w.has("SubGroups") && h_2.k(fragment.w.optString("Parent"))) {
                    OTPublishersHeadlessSDK oTPublishersHeadlessSDK = fragment.v;
                    JSONObject groupObject = fragment.w;
                    try {
                        for (int index = 0; index < groupObject.getJSONArray("SubGroups").length(); index++) {
                            oTPublishersHeadlessSDK.updatePurposeLegitInterest(groupObject.getJSONArray("SubGroups").getJSONObject(index).optString("CustomGroupId"), isChecked);
                        }
                    } catch (Exception e) {
                        androidx.lifecycle.b_2.s(e, new StringBuilder("error while updating subgroup LI status on TV, err : "), 6, "OneTrust");
                    }
                } else if (!fragment.w.has("SubGroups") && !h_2.k(fragment.w.optString("Parent"))) {
                    String parentId = fragment.w.optString("Parent");
                    if (!isChecked) {
                        fragment.v.updatePurposeLegitInterest(parentId, false);
                    } else {
                        try {
                            if (c_2.j().f(parentId, fragment.v)) {
                                fragment.v.updatePurposeLegitInterest(parentId, true);
                            }
                        } catch (JSONException e) {
                            androidx.lifecycle.b_2.B(e, new StringBuilder("error while updating parent LI status on TV, err: "), 6, "OneTrust");
                        }
                    }
                }
                RecyclerView.Adapter adapter = fragment.F;
                if (adapter != null) {
                    adapter.h();
                }
                int state = fragment.n0;
                // For example, 0 or 2 becomes 2, while 1 or 3 becomes 3, which keeps the flag set
                // by mode 0.
                if (state == 0 || state == 2) {
                    newState = 2;
                } else {
                    newState = 3;
                }
                fragment.n0 = newState;
                return;
        }
    }
}
