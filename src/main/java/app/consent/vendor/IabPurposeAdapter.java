/*
 * Binds a JSONArray of purpose strings as rows of a single item layout, styled by two style
 * configs, an optional custom-font lookup and a color string. The list has three more rows than
 * the array has entries. Row 0 is a description and row 1 is a list title. Then comes one row per
 * array entry, and a final row is passed to the style helper. onBindViewHolder chooses the row
 * kind from the position and hides the views that kind does not use. Purpose rows also go through
 * applyTextStyle when a vendor config is present, and any exception during binding is caught and
 * logged.
 */
package app.consent.vendor;

import consent.sdk.internal.core.util.StringUtils;
import consent.sdk.internal.core.ui.helper.EventDispatcher;
import app.consent.theme.parser.FontStyle;
import app.consent.theme.parser.PurposeItemsConfig;
import app.consent.theme.parser.TextElementStyle;
import consent.sdk.internal.core.ui.style.OtStyleHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.identity.ui.screens.ScreenUtils;
import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;

import org.json.JSONArray;

public class IabPurposeAdapter extends RecyclerView.Adapter<IabPurposeAdapter.IabPurposeViewHolder> {
    public final Context context;
    /**
     * Style source for the header rows: its text style formats the description at position 0 and
     * its title style formats the list title at position 1.
     */
    public final PurposeItemsConfig sdkConfig;
    /**
     * Color string parsed with Color.parseColor on every purpose and description bind; a value
     * that does not parse throws, and onBindViewHolder's catch absorbs it, so the row stays partly
     * bound.
     */
    public final String color;
    /**
     * Style for purpose rows; may be null, in which case purpose rows keep the size, alignment and
     * font given by the inflated layout.
     */
    public final PurposeItemsConfig vendorConfig;
    public final String emptyText;
    public final JSONArray purposes;
    public final String headerText;
    /**
     * May be null; it is used only to look up a typeface by custom family name and is handed to
     * the style helper for the last row.
     */
    public final OTConfiguration otConfig;
    public final OtStyleHelper themeConfig;

    public IabPurposeAdapter(Context context, JSONArray purposes, String color, PurposeItemsConfig vendorConfig, OTConfiguration otConfig, PurposeItemsConfig sdkConfig, OtStyleHelper themeConfig) {
        this.context = context;
        this.purposes = purposes;
        this.color = color;
        this.vendorConfig = vendorConfig;
        this.otConfig = otConfig;
        this.emptyText = "";
        this.sdkConfig = sdkConfig;
        this.headerText = "";
        this.themeConfig = themeConfig;
    }

    /**
     * Looks up every view a row can need once per inflation; each row kind shows a subset of these
     * views and hides the others.
     */
    public static class IabPurposeViewHolder extends RecyclerView.ViewHolder {
        public final TextView descriptionText;
        public final RelativeLayout headerLayout;
        public final View divider;
        public final TextView purposeText;
        public final TextView sdkListTitle;
        public final TextView poweredByLogo;

        public IabPurposeViewHolder(View view) {
            super(view);
            this.purposeText = view.findViewById(R.id.iab_illustration_purpose_item);
            this.headerLayout = view.findViewById(R.id.iab_illustration_item_header);
            this.divider = view.findViewById(R.id.iab_illustration_purpose_item_divider);
            this.descriptionText = view.findViewById(R.id.general_vendor_description);
            this.sdkListTitle = view.findViewById(R.id.general_vendor_sdk_list_title);
            this.poweredByLogo = view.findViewById(R.id.view_powered_by_logo);
        }
    }

    @Override
    public final IabPurposeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new IabPurposeViewHolder(ScreenUtils.inflate(viewGroup, R.layout.ot_iab_illustration_details_purpose_item, viewGroup, false));
    }

    // Description and title rows come before the purposes, the powered-by logo row after them.
    @Override
    public final int getItemCount() {
        // For example, 4 purposes give 7 rows: 0 and 1 are the header rows, 2 to 5 show array
        // entries 0 to 3, and 6 is the logo row.
        return this.purposes.length() + 3;
    }

    @Override
    public final void onBindViewHolder(IabPurposeViewHolder iabPurposeViewHolder, int position) {
        String title = this.emptyText;
        String description = this.headerText;
        JSONArray array = this.purposes;
        // Purpose rows never reset the visibility of the description, title or logo views. Keeping
        // holders out of the recycled pool stops a holder that had views hidden for one row kind
        // from being rebound as another kind.
        iabPurposeViewHolder.setIsRecyclable(false);
        try {
            int length = array.length();
            OTConfiguration oTConfiguration = this.otConfig;
            TextView poweredByView = iabPurposeViewHolder.poweredByLogo;
            TextView purposeView = iabPurposeViewHolder.purposeText;
            TextView descriptionView = iabPurposeViewHolder.descriptionText;
            TextView sdkListTitleView = iabPurposeViewHolder.sdkListTitle;
            // This check must come before the position > 1 branch. With an empty array there are 3
            // rows, and position 2 is the logo row; testing position > 1 first would try to read
            // array entry 0, which does not exist.
            if (position == length + 2) {
                purposeView.setVisibility(View.GONE);
                sdkListTitleView.setVisibility(View.GONE);
                descriptionView.setVisibility(View.GONE);
                // Only the logo view is left alone here; the other three text views are hidden
                // before the helper styles the logo view.
                this.themeConfig.applyStyle(poweredByView, oTConfiguration);
            } else if (position > 1) {
                String textColor = this.color;
                Context viewContext = this.context;
                boolean hasVendorConfig = true;
                // The first purpose row, position 2, hides its divider; later purpose rows keep
                // it.
                if (position == 2) {
                    iabPurposeViewHolder.divider.setVisibility(View.GONE);
                }
                iabPurposeViewHolder.headerLayout.setVisibility(View.VISIBLE);
                // The offset of 2 skips the two header rows, so position 2 shows array entry 0 and
                // position 5 shows entry 3.
                EventDispatcher.setText(viewContext, purposeView, array.getString(position - 2));
                purposeView.setTextColor(Color.parseColor(textColor));
                // Without a vendor config, applyTextStyle is skipped, because that method reads
                // vendorConfig without a null check.
                if (this.vendorConfig == null) {
                    hasVendorConfig = false;
                }
                if (hasVendorConfig) {
                    applyTextStyle(iabPurposeViewHolder);
                }
            } else {
                String textColor = this.color;
                Context viewContext = this.context;
                PurposeItemsConfig itemsConfig = this.sdkConfig;
                if (position == 0) {
                    purposeView.setVisibility(View.GONE);
                    sdkListTitleView.setVisibility(View.GONE);
                    poweredByView.setVisibility(View.GONE);
                    // A description that is null or empty collapses row 0 entirely, and the
                    // styling below is skipped.
                    if (StringUtils.isEmpty(description)) {
                        descriptionView.setVisibility(View.GONE);
                    } else {
                        descriptionView.setVisibility(View.VISIBLE);
                        EventDispatcher.setText(viewContext, descriptionView, description);
                        descriptionView.setTextColor(Color.parseColor(textColor));
                        FontStyle itemTextAppearance = itemsConfig.textStyle.fontStyle;
                        String otFontFamily = itemTextAppearance.otFontFamily;
                        Typeface otTypeFace;
                        // The font is resolved in order. A typeface found by custom family name
                        // wins, but only if the name is non-empty, the configuration is non-null
                        // and the lookup returns non-null. Otherwise the typeface is built from
                        // family name and weight.
                        if (StringUtils.isEmpty(otFontFamily) || oTConfiguration == null || (otTypeFace = oTConfiguration.getOtTypeFaceMap(otFontFamily)) == null) {
                            int fontWeight = itemTextAppearance.fontWeight;
                            // A weight of -1 means keep the current style; for example, if the
                            // view's typeface is bold, its style value Typeface.BOLD becomes the
                            // weight.
                            if (fontWeight == -1) {
                                Typeface typeface = descriptionView.getTypeface();
                                if (typeface != null) {
                                    fontWeight = typeface.getStyle();
                                }
                            }
                            // With no family name, the current typeface is restyled with the
                            // weight; otherwise a new typeface is created from the family name.
                            descriptionView.setTypeface(StringUtils.isEmpty(itemTextAppearance.fontFamily) ? Typeface.create(descriptionView.getTypeface(), fontWeight) : Typeface.create(itemTextAppearance.fontFamily, fontWeight));
                        } else {
                            descriptionView.setTypeface(otTypeFace);
                        }
                        TextElementStyle textElementStyle = itemsConfig.textStyle;
                        if (!StringUtils.isEmpty(textElementStyle.alignment)) {
                            // Alignment is stored as a numeric string; a non-numeric value throws
                            // NumberFormatException, which is caught below after the typeface has
                            // already been applied.
                            descriptionView.setTextAlignment(Integer.parseInt(textElementStyle.alignment));
                        }
                        if (!StringUtils.isEmpty(itemsConfig.textStyle.fontStyle.textSize)) {
                            descriptionView.setTextSize(Float.parseFloat(itemsConfig.textStyle.fontStyle.textSize));
                        }
                    }
                } else if (position == 1) {
                    purposeView.setVisibility(View.GONE);
                    descriptionView.setVisibility(View.GONE);
                    poweredByView.setVisibility(View.GONE);
                    // An empty title hides row 1. The early return skips all title styling, and
                    // the other three views are already hidden.
                    if (StringUtils.isEmpty(title)) {
                        sdkListTitleView.setVisibility(View.GONE);
                        return;
                    }
                    sdkListTitleView.setVisibility(View.VISIBLE);
                    sdkListTitleView.setText(title);
                    sdkListTitleView.setTextColor(0);
                    ViewCompat.A(sdkListTitleView, true);
                    FontStyle itemTextAppearance2 = itemsConfig.titleStyle.fontStyle;
                    String otFontFamily2 = itemTextAppearance2.otFontFamily;
                    Typeface otTypeFace2;
                    if (StringUtils.isEmpty(otFontFamily2) || oTConfiguration == null || (otTypeFace2 = oTConfiguration.getOtTypeFaceMap(otFontFamily2)) == null) {
                        int fontWeight2 = itemTextAppearance2.fontWeight;
                        if (fontWeight2 == -1) {
                            Typeface typeface2 = sdkListTitleView.getTypeface();
                            if (typeface2 != null) {
                                fontWeight2 = typeface2.getStyle();
                            }
                        }
                        sdkListTitleView.setTypeface(StringUtils.isEmpty(itemTextAppearance2.fontFamily) ? Typeface.create(sdkListTitleView.getTypeface(), fontWeight2) : Typeface.create(itemTextAppearance2.fontFamily, fontWeight2));
                    } else {
                        sdkListTitleView.setTypeface(otTypeFace2);
                    }
                    TextElementStyle textElementStyle2 = itemsConfig.titleStyle;
                    if (!StringUtils.isEmpty(textElementStyle2.alignment)) {
                        sdkListTitleView.setTextAlignment(Integer.parseInt(textElementStyle2.alignment));
                    }
                    if (!StringUtils.isEmpty(itemsConfig.titleStyle.fontStyle.textSize)) {
                        sdkListTitleView.setTextSize(Float.parseFloat(itemsConfig.titleStyle.fontStyle.textSize));
                    }
                }
            }
        } catch (Exception e) {
            // Binding stops at the first failing step, so changes made before it (visibility,
            // text, color) remain on the row.
            androidx.lifecycle.b_2.s(e, new StringBuilder("error while rendering purpose items in Vendor detail screen "), 6, "OneTrust");
        }
    }

    /**
     * Styles a purpose row's text from vendorConfig, which must be non-null. Text size is applied
     * first, then alignment, then the typeface, using the same custom-font-then-family fallback as
     * the header rows. It is called only from inside onBindViewHolder's try block, so parse errors
     * here are caught there.
     */
    public final void applyTextStyle(IabPurposeViewHolder iabPurposeViewHolder) {
        TextView textView = iabPurposeViewHolder.purposeText;
        PurposeItemsConfig purposeItemsConfig = this.vendorConfig;
        TextElementStyle textElementStyle = purposeItemsConfig.textStyle;
        int fontWeight;
        if (!StringUtils.isEmpty(textElementStyle.fontStyle.textSize)) {
            textView.setTextSize(Float.parseFloat(textElementStyle.fontStyle.textSize));
        }
        if (!StringUtils.isEmpty(purposeItemsConfig.textStyle.alignment)) {
            textView.setTextAlignment(Integer.parseInt(purposeItemsConfig.textStyle.alignment));
        }
        FontStyle fontStyle = purposeItemsConfig.textStyle.fontStyle;
        String otFontFamily = fontStyle.otFontFamily;
        Typeface otTypeFace;
        // Short-circuit order matters: the map lookup runs only when the name is non-empty and
        // otConfig is non-null, and its result is assigned to otTypeFace only on that path.
        if (StringUtils.isEmpty(otFontFamily) || this.otConfig == null || (otTypeFace = this.otConfig.getOtTypeFaceMap(otFontFamily)) == null) {
            fontWeight = fontStyle.fontWeight;
            if (fontWeight == -1) {
                Typeface typeface = textView.getTypeface();
                if (typeface != null) {
                    fontWeight = typeface.getStyle();
                }
            }
            textView.setTypeface(StringUtils.isEmpty(fontStyle.fontFamily) ? Typeface.create(textView.getTypeface(), fontWeight) : Typeface.create(fontStyle.fontFamily, fontWeight));
            // The return keeps the custom typeface assignment below from running on the fallback
            // path.
            return;
        }
        textView.setTypeface(otTypeFace);
    }

}
