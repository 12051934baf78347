/*
 * Shows a JSON array of purpose descriptions as a RecyclerView list, with one row per array entry.
 * Each row is inflated from the purpose item layout, and PurposeViewHolder finds its text, header
 * and divider views once. Binding then fills in the text and applies the shared color string,
 * which is parsed again on every bind.
 */
package app.vendor.purpose;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylara.identity.ui.screens.ScreenUtils;
import com.veldato.nbcots.nbcphiladelphia.android.R;

import org.json.JSONArray;

import app.consent.option.util.EventDispatcher;

public class PurposeAdapter extends RecyclerView.Adapter<PurposeAdapter.PurposeViewHolder> {
    /**
     * Must be a string Color.parseColor accepts, such as "#FF0000"; otherwise each bind fails into
     * the catch below.
     */
    public final String textColor;
    public final JSONArray purposes;
    public final Context context;

    public PurposeAdapter(Context activity, JSONArray purposes, String textColor) {
        this.context = activity;
        this.purposes = purposes;
        this.textColor = textColor;
    }

    @Override
    public final PurposeAdapter.PurposeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PurposeAdapter.PurposeViewHolder(ScreenUtils.inflateView(parent, R.layout.ot_iab_illustration_details_purpose_tv_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(PurposeAdapter.PurposeViewHolder holder,
                                       int position) {
        // Rows are never recycled because the divider is only ever hidden, never shown again, so a
        // holder reused from row 0 would keep its divider gone at other positions.
        holder.setIsRecyclable(false);
        TextView holderTextView = holder.purposeText;

        try {
            // The first row has nothing above it, so its divider is dropped.
            if (position == 0) {
                holder.dividerView.setVisibility(View.GONE);
            }
            holder.headerLayout.setVisibility(View.VISIBLE);

            // show the purpose description
            EventDispatcher.setText(context, holderTextView, purposes.getString(position));
            holderTextView.setTextColor(Color.parseColor(textColor));

        } catch (Exception e) {
            androidx.lifecycle.b_2.s(e,
                    new StringBuilder("error while rendering purpose items in Vendor detail screen "), 6, "OneTrust");
        }
    }

    @Override
    public final int getItemCount() {
        return purposes.length();
    }

    public static class PurposeViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout headerLayout;
        public final TextView purposeText;
        public final View dividerView;

        public PurposeViewHolder(View itemView) {
            super(itemView);
            purposeText = itemView.findViewById(R.id.iab_illustration_purpose_item);
            headerLayout = itemView.findViewById(R.id.iab_illustration_item_header);
            dividerView = itemView.findViewById(R.id.iab_illustration_purpose_item_divider);
        }
    }
}
