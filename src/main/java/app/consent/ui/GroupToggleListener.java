/*
 * Applies a consent switch click for one group on the fragment, with lambdaIndex picking the
 * switch. Cases 0, 1, 3 and 4 hand the switch state to the fragment's P and then O, cases 0 and 1
 * only when FirstPartyCookies has entries; case 2 and the default send it to the SDK's
 * updatePurposeLegitInterest, post a b_2 event through f.j and call S. In cases 0 to 2 a
 * JSONException is logged under the OneTrust tag and the remaining steps are skipped.
 */
package app.consent.ui;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import a.a.a.a.a.d;
import a.a.a.a.a.b.a_2;
import a.a.a.a.a.b.b_2;
import a.a.a.a.b.b.f;
import app.ui.vendorfilter.e_2;

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.json.JSONArray;
import org.json.JSONException;

public final class GroupToggleListener implements View.OnClickListener {
    /**
     * 0 to 4 pick the I0, N0, J0, K0 and M0 switches; any other value, such as 5 or -1, picks L0.
     */
    public final int lambdaIndex;
    public final e_2 fragment;
    public final String groupId;

    public GroupToggleListener(e_2 fragment, String groupId, int lambdaIndex) {
        this.lambdaIndex = lambdaIndex;
        this.fragment = fragment;
        this.groupId = groupId;
    }

    @Override
    public final void onClick(View view) {
        // lambdaIndex selects which of the merged click handlers runs
        switch (lambdaIndex) {
            case 0:
                {
                    String groupId = this.groupId;
                    e_2 fragment = this.fragment;
                    try {
                        // A JSONException from P skips the cookie check, O and the closing M call.
                        fragment.P(groupId, fragment.I0.isChecked(), fragment.I0);
                        CompoundButton button = fragment.I0;
                        // optJSONArray gives null when FirstPartyCookies is missing or not an
                        // array; length is read only once d.c(array) is false, and O runs only for
                        // at least one entry, so an empty array skips it.
                        JSONArray array = fragment.f1.optJSONArray("FirstPartyCookies");
                        if (!d.c(array) && array.length() > 0) {
                            fragment.O(groupId, button.isChecked());
                        }
                        fragment.M(fragment.I0, false);
                    } catch (JSONException e) {
                        androidx.lifecycle.b_2.B(e,
                                new StringBuilder("Error in setting subgroup consent parent for parentGroupConsentToggle "),
                                6, "OneTrust");
                    }
                    return;
                }
            case 1:
                {
                    String groupId = this.groupId;
                    e_2 fragment = this.fragment;
                    try {
                        // Same steps as case 0 for N0; only the logged text differs.
                        fragment.P(groupId, fragment.N0.isChecked(), fragment.N0);
                        CompoundButton button = fragment.N0;
                        JSONArray array = fragment.f1.optJSONArray("FirstPartyCookies");
                        if (!d.c(array) && array.length() > 0) {
                            fragment.O(groupId, button.isChecked());
                        }
                        fragment.M(fragment.N0, false);
                    } catch (JSONException e) {
                        androidx.lifecycle.b_2.B(e,
                                new StringBuilder("Error in setting subgroup consent parent for parentGroupConsentToggleNonIab "),
                                6, "OneTrust");
                    }
                    return;
                }
            case 2:
                {
                    String groupId = this.groupId;
                    e_2 fragment = this.fragment;
                    try {
                        // Kept as 1 or 0 for the event's c field; the SDK call and S get it back
                        // as checked != 0.
                        int checked = fragment.J0.isChecked() ? 1 : 0;
                        SwitchCompat toggle = fragment.J0;
                        fragment.G0.updatePurposeLegitInterest(groupId, checked != 0);
                        // The event, built from 11, carries the group id in b and the state in c
                        // and goes to f.j with the fragment's a1.
                        b_2 event = new b_2(11);
                        event.b = groupId;
                        event.c = checked;
                        a_2 data = fragment.a1;
                        f.j(event, data);
                        fragment.S(checked != 0, toggle);
                        // Unlike cases 0 and 1, M gets true here.
                        fragment.M(fragment.J0, true);
                    } catch (JSONException e) {
                        androidx.lifecycle.b_2.B(e,
                                new StringBuilder("Error in setting subgroup consent parent for parentGroupLegitIntToggle "),
                                6, "OneTrust");
                    }
                    return;
                }
            case 3:
                {
                    e_2 fragment = this.fragment;
                    boolean checked = fragment.K0.isChecked();
                    SwitchCompat toggle = fragment.K0;
                    String groupId = this.groupId;
                    fragment.P(groupId, checked, toggle);
                    // K0 is read again after P returns rather than reusing checked, and O runs
                    // unconditionally with no try block.
                    fragment.O(groupId, fragment.K0.isChecked());
                    return;
                }
            case 4:
                {
                    e_2 fragment = this.fragment;
                    boolean checked = fragment.M0.isChecked();
                    SwitchCompat toggle = fragment.M0;
                    String groupId = this.groupId;
                    fragment.P(groupId, checked, toggle);
                    fragment.O(groupId, fragment.M0.isChecked());
                    return;
                }
            default:
                {
                    e_2 fragment = this.fragment;
                    int checked = fragment.L0.isChecked() ? 1 : 0;
                    SwitchCompat toggle = fragment.L0;
                    OTPublishersHeadlessSDK sdk = fragment.G0;
                    String groupId = this.groupId;
                    // Same update and event as case 2, for L0, but with no try block and no M
                    // call.
                    sdk.updatePurposeLegitInterest(groupId, checked != 0);
                    b_2 event = new b_2(11);
                    event.b = groupId;
                    event.c = checked;
                    a_2 data = fragment.a1;
                    f.j(event, data);
                    fragment.S(checked != 0, toggle);
                    return;
                }
        }
    }
}
