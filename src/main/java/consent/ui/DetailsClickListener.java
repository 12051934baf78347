/*
 * Handles clicks on consent-screen rows, with kind choosing among three actions. Kinds 0 and 1
 * push a row's current switch state to its parent group through setParentStatus, and any other
 * kind opens a details sheet for a group. The adapter and item fields are cast per kind, so the
 * caller must pair them: a PurposeConsentFragment with its PurposeViewHolder for 0 and 1, or a
 * GroupDetailsFragment with a JSONObject otherwise. A mismatch throws ClassCastException on click.
 */
package consent.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.b_2;
import androidx.recyclerview.widget.RecyclerView;

import app.consent.vendor.GroupDetailsFragment;
import app.consent.vendor.PurposeConsentFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DetailsClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final Object item;
    public final int kind;

    public DetailsClickListener(RecyclerView.Adapter adapter, int position, Object item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                PurposeConsentFragment adapter0 = (PurposeConsentFragment) adapter;
                PurposeConsentFragment.PurposeViewHolder holder0 = (PurposeConsentFragment.PurposeViewHolder) this.item;
                JSONArray parentGroups = adapter0.groups;
                try {
                    // Parent is required, while CustomGroupId defaults to an empty string. A
                    // missing Parent or an out-of-range position both throw JSONException, so the
                    // catch skips the call entirely.
                    adapter0.setParentStatus(parentGroups.getJSONObject(position).getString("Parent"), parentGroups.getJSONObject(position).optString("CustomGroupId", ""), holder0.consentSwitch.isChecked(), false);
                } catch (JSONException e) {
                    b_2.B(e, new StringBuilder("Error while setting parent status "), 6, "OTPCDetailsAdapter");
                }
                break;
            case 1:
                PurposeConsentFragment adapter1 = (PurposeConsentFragment) adapter;
                PurposeConsentFragment.PurposeViewHolder holder1 = (PurposeConsentFragment.PurposeViewHolder) this.item;
                JSONArray groups0 = adapter1.groups;
                try {
                    // Differs from kind 0 only in reading secondarySwitch instead of
                    // consentSwitch.
                    adapter1.setParentStatus(groups0.getJSONObject(position).getString("Parent"), groups0.getJSONObject(position).optString("CustomGroupId", ""), holder1.secondarySwitch.isChecked(), false);
                } catch (JSONException e) {
                    b_2.B(e, new StringBuilder("Error while setting parent status "), 6, "OTPCDetailsAdapter");
                }
                break;
            default:
                GroupDetailsFragment adapter2 = (GroupDetailsFragment) this.adapter;
                // Showing only when the sheet is not yet added avoids adding the same fragment
                // twice, which FragmentManager rejects with IllegalStateException.
                if (!adapter2.detailsSheet.isAdded()) {
                    Bundle bundle = new Bundle();
                    JSONObject item = (JSONObject) this.item;
                    bundle.putString("SUBGROUP_ARRAY", item.toString());
                    // PARENT_POSITION is set only for groups that have SubGroups, so whatever
                    // reads these arguments must treat it as optional.
                    if (item.has("SubGroups")) {
                        bundle.putInt("PARENT_POSITION", position);
                    }
                    bundle.putString("sdkLevelOptOutShow", adapter2.config.sdkLevelOptOutShow);
                    adapter2.detailsSheet.setArguments(bundle);
                    // The owner's activity must be a FragmentActivity for this cast to succeed.
                    adapter2.detailsSheet.show(((FragmentActivity) adapter2.activity).getSupportFragmentManager(), "OT_PC_DETAILS");
                    break;
                }
                break;
        }
    }
}
