/*
 * Reacts to a consent switch being flipped in a purpose row. It writes the new state into the
 * owner's consent manager, reports the change as a ConsentActionEvent to the owner's listener when
 * one is set, and then restyles the switch. The owner fragment holds all the shared state read
 * here: manager, listener, colour strings and context. The row's JSON group supplies the id, and
 * the view holder supplies the switches. The kind value, fixed at construction, decides whether
 * the purpose-consent or the legitimate-interest switch is handled and how it is restyled, and
 * every branch follows the same order: read id, update store, dispatch event, restyle.
 */
package consent.ui;

import app.consent.vendor.sdk.core.StringUtils;
import app.consent.vendor.sdk.core.events.ConsentActionEvent;

import android.content.Context;
import android.graphics.Color;
import android.widget.CompoundButton;

import androidx.lifecycle.b_2;

import app.consent.vendor.PurposeConsentFragment;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConsentToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Source of the consent manager, listener, colour strings and Context read on every change;
     * being final, it stays the fragment this listener was built with.
     */
    public final PurposeConsentFragment owner;
    /**
     * Row data; only its CustomGroupId entry is read, and a group without it makes every branch
     * stop before touching consent state.
     */
    public final JSONObject group;
    /**
     * Row views: kind 0 tints consentSwitch, kind 1 passes the holder to refreshToggle, and every
     * other kind tints legIntSwitch.
     */
    public final PurposeConsentFragment.PurposeViewHolder holder;
    /**
     * Branch selector: 0 and 1 update purpose consent, and any other value updates legitimate
     * interest.
     */
    public final int kind;

    public ConsentToggleListener(int kind, PurposeConsentFragment.PurposeViewHolder holder, PurposeConsentFragment owner, JSONObject group) {
        this.kind = kind;
        this.owner = owner;
        this.group = group;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            // Purpose-consent switch, styled inline with the owner's colours.
            case 0:
                JSONObject group0 = group;
                PurposeConsentFragment owner0 = owner;
                try {
                    // getString throws JSONException when the key is missing, so the catch below
                    // skips the update, the event and the restyle alike.
                    String cid = group0.getString("CustomGroupId");
                    owner0.consentManager.updatePurposeConsent(cid, isChecked);

                    // Event type 7 marks a purpose-consent change; the legitimate-interest branch
                    // uses 11 instead.
                    ConsentActionEvent event = new ConsentActionEvent(7);
                    event.groupId = cid;
                    // The event carries the state as an int: checked gives 1, unchecked gives 0.
                    event.value = isChecked ? 1 : 0;
                    // With no listener set the event is dropped and only logged; the consent
                    // update above has already been applied either way.
                    if (owner0.consentListener != null) {
                        owner0.consentListener.dispatch(event);
                    } else {
                        OTLogger.a(6, "OneTrust", "Error on sending UI events, listener set was found to be null." +
                                "This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                    }

                    String trackColor = owner0.trackColor;
                    String thumbOnColor = owner0.thumbOnColor;
                    Context c0 = owner0.context;

                    // The track gets the same colour in both states, and only the thumb differs:
                    // thumbOnColor when checked, thumbOffColor when unchecked, each falling back
                    // to contentTextColorOT when empty. For example, unchecked with thumbOffColor
                    // "#FF0000" gives a red thumb, while with no colours configured both states
                    // look alike.
                    if (isChecked) {
                        if (!StringUtils.isEmpty(trackColor)) {
                            // Color.parseColor throws IllegalArgumentException for a malformed
                            // string; only JSONException is caught here, so that exception
                            // propagates after the store update and event have already happened.
                            holder.consentSwitch.getTrackDrawable().setTint(Color.parseColor(trackColor));
                        } else {
                            holder.consentSwitch.getTrackDrawable().setTint(c0.getColor(R.color.light_greyOT));
                        }

                        if (!StringUtils.isEmpty(thumbOnColor)) {
                            holder.consentSwitch.getThumbDrawable().setTint(Color.parseColor(thumbOnColor));
                        } else {
                            holder.consentSwitch.getThumbDrawable().setTint(c0.getColor(R.color.contentTextColorOT));
                        }
                    } else {
                        if (!StringUtils.isEmpty(trackColor)) {
                            holder.consentSwitch.getTrackDrawable().setTint(Color.parseColor(trackColor));
                        } else {
                            holder.consentSwitch.getTrackDrawable().setTint(c0.getColor(R.color.light_greyOT));
                        }
                        if (!StringUtils.isEmpty(owner0.thumbOffColor)) {
                            holder.consentSwitch.getThumbDrawable().setTint(Color.parseColor(owner0.thumbOffColor));
                        } else {
                            holder.consentSwitch.getThumbDrawable().setTint(c0.getColor(R.color.contentTextColorOT));
                        }
                    }
                } catch (JSONException e) {
                    b_2.B(e, new StringBuilder("Error while updating consent status "), 6, "OTPCDetailsAdapter");
                }
                break;
            // Same store update and event as kind 0, but styling is left to the owner's
            // refreshToggle, which receives the new state and this row's holder.
            case 1:
                JSONObject group2 = group;
                PurposeConsentFragment owner2 = owner;
                try {
                    String cid2 = group2.getString("CustomGroupId");
                    owner2.consentManager.updatePurposeConsent(cid2, isChecked);

                    ConsentActionEvent event2 = new ConsentActionEvent(7);
                    event2.groupId = cid2;
                    event2.value = isChecked ? 1 : 0;
                    if (owner2.consentListener != null) {
                        owner2.consentListener.dispatch(event2);
                    } else {
                        OTLogger.a(6, "OneTrust", "Error on sending UI events, listener set was found to be null." +
                                "This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                    }

                    owner2.refreshToggle(isChecked, holder);
                } catch (JSONException e2) {
                    b_2.B(e2, new StringBuilder("Error while updating consent status "), 6, "OTPCDetailsAdapter");
                }
                break;
            // Any kind other than 0 or 1 lands here, negatives included; the change goes to
            // updatePurposeLegitInterest instead of updatePurposeConsent.
            default:
                JSONObject group3 = group;
                PurposeConsentFragment owner3 = owner;
                try {
                    String cid3 = group3.getString("CustomGroupId");
                    owner3.consentManager.updatePurposeLegitInterest(cid3, isChecked);

                    ConsentActionEvent event3 = new ConsentActionEvent(11);
                    event3.groupId = cid3;
                    event3.value = isChecked ? 1 : 0;
                    if (owner3.consentListener != null) {
                        owner3.consentListener.dispatch(event3);
                    } else {
                        OTLogger.a(6, "OneTrust", "Error on sending UI events, listener set was found to be null." +
                                "This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                    }

                    String trackColor3 = owner3.trackColor;
                    String thumbOnColor3 = owner3.thumbOnColor;
                    Context c3 = owner3.context;

                    // Same colour rules as kind 0, applied to legIntSwitch so the row's
                    // purpose-consent switch is left untouched.
                    if (isChecked) {
                        if (!StringUtils.isEmpty(trackColor3)) {
                            holder.legIntSwitch.getTrackDrawable().setTint(Color.parseColor(trackColor3));
                        } else {
                            holder.legIntSwitch.getTrackDrawable().setTint(c3.getColor(R.color.light_greyOT));
                        }
                        if (!StringUtils.isEmpty(thumbOnColor3)) {
                            holder.legIntSwitch.getThumbDrawable().setTint(Color.parseColor(thumbOnColor3));
                        } else {
                            holder.legIntSwitch.getThumbDrawable().setTint(c3.getColor(R.color.contentTextColorOT));
                        }
                    } else {
                        if (!StringUtils.isEmpty(trackColor3)) {
                            holder.legIntSwitch.getTrackDrawable().setTint(Color.parseColor(trackColor3));
                        } else {
                            holder.legIntSwitch.getTrackDrawable().setTint(c3.getColor(R.color.light_greyOT));
                        }
                        if (!StringUtils.isEmpty(owner3.thumbOffColor)) {
                            holder.legIntSwitch.getThumbDrawable().setTint(Color.parseColor(owner3.thumbOffColor));
                        } else {
                            holder.legIntSwitch.getThumbDrawable().setTint(c3.getColor(R.color.contentTextColorOT));
                        }
                    }
                } catch (JSONException e3) {
                    b_2.B(e3, new StringBuilder("Error while updating LI status "), 6, "OTPCDetailsAdapter");
                }
                break;
        }
    }
}
