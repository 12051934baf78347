/*
 * Binds a JSONArray of purpose objects as rows of a single item layout. Each row shows an object's
 * name field in the given color, with the row's compound drawables tinted to match. The list has
 * three more rows than the array has entries. Row 0 is the header description and row 1 is the
 * title, both styled from detailConfig. Then comes one row per object, and a final row is passed
 * to the style helper. onBindViewHolder picks the row kind from the position, and any exception
 * during binding is caught and logged.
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
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.identity.ui.screens.ScreenUtils;
import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;

import org.json.JSONArray;

public class VendorPurposeAdapter extends RecyclerView.Adapter<VendorPurposeAdapter.PurposeViewHolder> {
    public final Context context;
    /**
     * Style source for the header rows: its text style formats the description at position 0 and
     * its title style formats the title at position 1.
     */
    public final PurposeItemsConfig detailConfig;
    /**
     * Color string used for purpose text, drawable tint and the description; a value that
     * Color.parseColor cannot parse throws, and the catch in onBindViewHolder absorbs it.
     */
    public final String color;
    /**
     * Style for purpose rows; may be null, in which case purpose rows keep the layout's own size,
     * alignment and font.
     */
    public final PurposeItemsConfig vendorConfig;
    public final String title;
    /**
     * Packed color int applied to the title as is, not parsed from a string like the other colors.
     */
    public final int titleColor;
    public final JSONArray purposes;
    public final String header;
    /**
     * May be null; it is used only to look up a typeface by custom family name and is handed to
     * the style helper for the last row.
     */
    public final OTConfiguration otConfig;
    /**
     * Chooses the key used to read each purpose object's name in onBindViewHolder.
     */
    public final String type;
    public final OtStyleHelper themeConfig;

    public VendorPurposeAdapter(Context context, JSONArray purposes, String color, PurposeItemsConfig vendorConfig, OTConfiguration otConfig, String title, int titleColor, PurposeItemsConfig detailConfig, String header, OtStyleHelper themeConfig) {
        this.context = context;
        this.purposes = purposes;
        this.color = color;
        this.vendorConfig = vendorConfig;
        this.otConfig = otConfig;
        this.type = "general";
        this.title = title;
        this.titleColor = titleColor;
        this.detailConfig = detailConfig;
        this.header = header;
        this.themeConfig = themeConfig;
    }

    public static class PurposeViewHolder extends RecyclerView.ViewHolder {
        public final TextView descriptionText;
        public final TextView purposeText;
        public final TextView sdkListTitle;
        public final TextView poweredByLogo;

        public PurposeViewHolder(View view) {
            super(view);
            this.purposeText = view.findViewById(R.id.vd_purpose_item);
            this.descriptionText = view.findViewById(R.id.general_vendor_description);
            this.sdkListTitle = view.findViewById(R.id.general_vendor_sdk_list_title);
            this.poweredByLogo = view.findViewById(R.id.view_powered_by_logo);
        }
    }

    @Override
    public final PurposeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PurposeViewHolder(ScreenUtils.inflate(viewGroup, R.layout.ot_general_vendor_details_purpose_item, viewGroup, false));
    }

    // Description and title rows come before the purposes, the powered-by logo row after them.
    @Override
    public final int getItemCount() {
        // For example, 2 purposes give 5 rows: 0 and 1 are the header rows, 2 and 3 show objects 0
        // and 1, and 4 is the logo row.
        return this.purposes.length() + 3;
    }

    @Override
    public final void onBindViewHolder(PurposeViewHolder purposeViewHolder, int position) {
        String description = this.header;
        JSONArray array = this.purposes;
        String title2 = this.title;
        // Purpose rows never change the visibility of the description, title or logo views.
        // Keeping holders out of the recycled pool stops one row kind's hidden views from carrying
        // over into another kind.
        purposeViewHolder.setIsRecyclable(false);
        try {
            int length = array.length();
            OTConfiguration oTConfiguration = this.otConfig;
            TextView purposeView = purposeViewHolder.purposeText;
            TextView descriptionView = purposeViewHolder.descriptionText;
            TextView sdkListTitleView = purposeViewHolder.sdkListTitle;
            TextView poweredByView = purposeViewHolder.poweredByLogo;
            // This check must precede the position > 1 branch. With an empty array there are 3
            // rows, and position 2 must become the logo row rather than a read of object 0.
            if (position == length + 2) {
                purposeView.setVisibility(View.GONE);
                sdkListTitleView.setVisibility(View.GONE);
                descriptionView.setVisibility(View.GONE);
                this.themeConfig.applyStyle(poweredByView, oTConfiguration);
            } else if (position > 1) {
                String textColor = this.color;
                String purposeType = this.type;
                String nameKey = "name";
                // The comparison ignores case. "general" selects the capitalised "Name" key; any
                // other type reads "name".
                if ("general".equalsIgnoreCase(purposeType)) {
                    nameKey = "Name";
                }
                // Position p reads object p - 2. A missing object or a missing name key throws
                // JSONException, which the catch below logs.
                purposeView.setText(array.getJSONObject(position - 2).getString(nameKey));
                purposeView.setTextColor(Color.parseColor(textColor));
                // Each compound drawable present (start, top, end, bottom) is tinted to the text
                // color with SRC_IN, so the icon takes the color while keeping its shape; empty
                // slots are null and are skipped.
                for (Drawable drawable : purposeView.getCompoundDrawablesRelative()) {
                    if (drawable != null) {
                        drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(textColor), PorterDuff.Mode.SRC_IN));
                    }
                }
                // applyTextStyle dereferences vendorConfig directly, so it runs only when a vendor
                // config exists.
                if (this.vendorConfig != null) {
                    applyTextStyle(purposeViewHolder);
                }
            } else {
                String textColor = this.color;
                PurposeItemsConfig itemsConfig = this.detailConfig;
                if (position == 0) {
                    purposeView.setVisibility(View.GONE);
                    sdkListTitleView.setVisibility(View.GONE);
                    poweredByView.setVisibility(View.GONE);
                    // A null or empty header collapses row 0, and no styling is applied.
                    if (StringUtils.isEmpty(description)) {
                        descriptionView.setVisibility(View.GONE);
                    } else {
                        descriptionView.setVisibility(View.VISIBLE);
                        EventDispatcher.setText(this.context, descriptionView, description);
                        descriptionView.setTextColor(Color.parseColor(textColor));
                        FontStyle itemTextAppearance = itemsConfig.textStyle.fontStyle;
                        String otFontFamily = itemTextAppearance.otFontFamily;
                        Typeface otTypeFace;
                        // A typeface found by custom family name is used only if the name is
                        // non-empty, the configuration is non-null and the lookup returns
                        // non-null; otherwise the typeface is built from family name and weight.
                        if (StringUtils.isEmpty(otFontFamily) || oTConfiguration == null || (otTypeFace = oTConfiguration.getOtTypeFaceMap(otFontFamily)) == null) {
                            int fontWeight = itemTextAppearance.fontWeight;
                            // A weight of -1 keeps the current style; for example, an italic
                            // typeface supplies Typeface.ITALIC as the weight.
                            if (fontWeight == -1) {
                                Typeface typeface = descriptionView.getTypeface();
                                if (typeface != null) {
                                    fontWeight = typeface.getStyle();
                                }
                            }
                            descriptionView.setTypeface(StringUtils.isEmpty(itemTextAppearance.fontFamily) ? Typeface.create(descriptionView.getTypeface(), fontWeight) : Typeface.create(itemTextAppearance.fontFamily, fontWeight));
                        } else {
                            descriptionView.setTypeface(otTypeFace);
                        }
                        TextElementStyle textElementStyle = itemsConfig.textStyle;
                        // Alignment is a numeric string; a non-numeric value throws
                        // NumberFormatException after the typeface is already set, and the catch
                        // logs it.
                        if (!StringUtils.isEmpty(textElementStyle.alignment)) {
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
                    // An empty title hides row 1 and returns before any title styling; the other
                    // three views are already hidden.
                    if (StringUtils.isEmpty(title2)) {
                        sdkListTitleView.setVisibility(View.GONE);
                        return;
                    }
                    sdkListTitleView.setVisibility(View.VISIBLE);
                    sdkListTitleView.setText(title2);
                    sdkListTitleView.setTextColor(this.titleColor);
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
            // Binding stops at the first failing step, so visibility, text or color changes made
            // before it stay on the row.
            androidx.lifecycle.b_2.s(e, new StringBuilder("error while rendering purpose items in Vendor detail screen "), 6, "OneTrust");
        }
    }

    /**
     * Styles a purpose row's text from vendorConfig, which must be non-null. Text size is applied
     * first, then numeric alignment, then the typeface, with the same custom-font-then-family
     * fallback as the header rows. Parse errors propagate to the try block in onBindViewHolder.
     */
    public final void applyTextStyle(PurposeViewHolder purposeViewHolder) {
        TextView textView = purposeViewHolder.purposeText;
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
        // The lookup runs only when the name is non-empty and otConfig is non-null; otTypeFace is
        // assigned only when the code gets that far.
        if (StringUtils.isEmpty(otFontFamily) || this.otConfig == null || (otTypeFace = this.otConfig.getOtTypeFaceMap(otFontFamily)) == null) {
            fontWeight = fontStyle.fontWeight;
            if (fontWeight == -1) {
                Typeface typeface = textView.getTypeface();
                if (typeface != null) {
                    fontWeight = typeface.getStyle();
                }
            }
            textView.setTypeface(StringUtils.isEmpty(fontStyle.fontFamily) ? Typeface.create(textView.getTypeface(), fontWeight) : Typeface.create(fontStyle.fontFamily, fontWeight));
            // The return stops the fallback path from falling through to the custom typeface
            // assignment.
            return;
        }
        textView.setTypeface(otTypeFace);
    }

}
