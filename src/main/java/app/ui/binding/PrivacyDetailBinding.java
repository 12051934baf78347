/*
 * Groups the twenty-five views of a detail screen, made up of labels, buttons, images, a scroll
 * view and nested layouts, as final fields so callers reach each one directly instead of looking
 * it up. The object only stores what its constructor receives and finds nothing itself. It exposes
 * the outer RelativeLayout through getRoot for the ViewBinding interface.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class PrivacyDetailBinding implements ViewBinding {
    /**
     * getRoot returns this layout as the view to add to a window or parent.
     */
    public final RelativeLayout rootLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView descriptionText;

    public final TextView footerText;

    public final TextView linkText;

    public final TextView summaryText;

    public final RelativeLayout contentLayout;

    public final ImageView iconImage;

    public final TextView countText;

    public final LinearLayout buttonRow;

    public final Button acceptButton;

    public final Button rejectButton;

    public final LinearLayout sectionContainer;

    public final ImageView arrowImage;

    public final Button settingsButton;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final TextView thirdLabel;

    public final Button actionButton;

    public final ScrollView scrollView;

    public final TextView headerText;

    public final ImageView badgeImage;

    public final TextView footnoteText;

    public final RelativeLayout footerLayout;

    /**
     * Parameters come in the same order as the field declarations and are stored one to one. Many
     * share a type, so swapping two same-typed arguments, such as the accept and reject buttons,
     * compiles but binds the wrong view.
     */
    public PrivacyDetailBinding(
            RelativeLayout rootLayout,
            TextView titleText, TextView subtitleText,
            TextView descriptionText, TextView footerText,
            TextView linkText, TextView summaryText,
            RelativeLayout contentLayout, ImageView iconImage,
            TextView countText, LinearLayout buttonRow,
            Button acceptButton, Button rejectButton,
            LinearLayout sectionContainer, ImageView arrowImage,
            Button settingsButton, TextView firstLabel,
            TextView secondLabel, TextView thirdLabel, Button actionButton,
            ScrollView scrollView, TextView headerText,
            ImageView badgeImage, TextView footnoteText,
            RelativeLayout footerLayout) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
        this.linkText = linkText;
        this.summaryText = summaryText;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.countText = countText;
        this.buttonRow = buttonRow;
        this.acceptButton = acceptButton;
        this.rejectButton = rejectButton;
        this.sectionContainer = sectionContainer;
        this.arrowImage = arrowImage;
        this.settingsButton = settingsButton;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.actionButton = actionButton;
        this.scrollView = scrollView;
        this.headerText = headerText;
        this.badgeImage = badgeImage;
        this.footnoteText = footnoteText;
        this.footerLayout = footerLayout;
    }

    @Override
    public View getRoot() {
        // Gives ViewBinding users the outer layout; the content and footer layouts are reached
        // through their own fields.
        return rootLayout;
    }

}
