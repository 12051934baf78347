/*
 * Shows a horizontal strip with the newest breaking content item, its block name and a scrolling
 * title, unless that item has been marked as seen. The constructor builds the child views and
 * starts the bar hidden. requestBreakingNewsAndShowBar clears the hidden flag and asks the
 * application for breaking content without waiting for it. Its listener stores displayBlock and
 * contentItem, which showBar, the close button and the tap handler all read. A tap opens the item
 * in a details screen if it has a body, otherwise in a browser if it has a link. Closing the bar
 * marks the item as seen and hides it.
 */
package com.veldato.nbcots.nbcphiladelphia.android.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.managers.SettingsManager;
import com.veldato.nbcots.nbcphiladelphia.android.v2.BrowserActivity;
import com.veldato.nbcots.nbcphiladelphia.android.v2.DetailsActivity;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveApplication;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveUtils;
import com.vervewireless.capi.ContentItem;
import com.vervewireless.capi.DisplayBlock;

import java.util.ArrayList;
import java.util.List;

public class BreakingNewsBarView extends LinearLayout{
    /**
     * Set by hideBar and cleared only by requestBreakingNewsAndShowBar. While it is true, showBar
     * returns early, so a response that arrives after the user closed the bar does not reopen it.
     */
    private boolean isHidden;
    /**
     * displayBlock and contentItem are always set together in the listener, and they are nulled
     * together when nothing should show or the request fails.
     */
    private DisplayBlock displayBlock;
    private ContentItem contentItem;
    
    // Layout items
    private TextView textBlockName;
    private TextView textStoryTitle;
    private ImageView imgArrow;
    private ImageView btnClose;
    
    
    public BreakingNewsBarView(Context context) {
        super(context);
        initialize(context);
    }
    
    public BreakingNewsBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }
    
    private void initialize(Context context){
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.rgb(0x82, 0x1D, 0x10));
        setClickable(true);
        // The bar stays gone and marked hidden until a request is made.
        hideBar();
        
        // Left text
        textBlockName = new TextView(context);
        textBlockName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textBlockName.setTextColor(Color.rgb(0xFF, 0xFF, 0xFF));
        // Two lines are allowed because showBar turns spaces in the block name into line breaks.
        textBlockName.setMaxLines(2);
        textBlockName.setPadding(VerveUtils.pixFromDip(7, context), 0, VerveUtils.pixFromDip(7, context), 0);
        LayoutParams textBlockNameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(textBlockName, textBlockNameParams);
        
        // Separator
        View divider = new View(context);
        divider.setBackgroundColor(Color.argb(80, 0xFF, 0xFF, 0xFF));
        addView(divider, new LayoutParams(1, LayoutParams.MATCH_PARENT));
        
        // Story title
        textStoryTitle = new TextView(context);
        textStoryTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textStoryTitle.setTextColor(Color.rgb(0xFF, 0xFF, 0xFF));
        // A marquee scrolls only on a single line with the view selected. setSelected(true) starts
        // the scroll without focus, and a repeat limit of -1 keeps it scrolling.
        textStoryTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textStoryTitle.setMarqueeRepeatLimit(-1);
        textStoryTitle.setSingleLine(true);
        textStoryTitle.setSelected(true);
        textStoryTitle.setPadding(VerveUtils.pixFromDip(7, context), 0, 0, 0);
        // A width of 0 with weight 1 gives the title all the width left after the name, the
        // divider, the arrow and the optional close button.
        LayoutParams textStoryTitleParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        textStoryTitleParams.weight = 1;
        addView(textStoryTitle, textStoryTitleParams);
        
        // Right arrow
        boolean showXButton = VerveApplication.getInstance().getResources().getBoolean(R.bool.show_breaking_news_bar_x_button);
        imgArrow = new ImageView(context);
        imgArrow.setImageResource(R.drawable.bar_arrow);
        LayoutParams imgArrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imgArrowParams.leftMargin = VerveUtils.pixFromDip(7, context);
        // Without a close button, the arrow gets its own right margin so it does not touch the
        // edge. With one, the button sits directly to its right.
        imgArrowParams.rightMargin = showXButton ? 0 : VerveUtils.pixFromDip(7, context);
        addView(imgArrow, imgArrowParams);
        
        if(showXButton){
            // Right button
            btnClose = new ImageView(context);
            btnClose.setImageResource(R.drawable.bar_close);
            LayoutParams btnCloseParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            addView(btnClose, btnCloseParams);
            btnClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is marked as seen before hiding, so the check after the next
                    // request skips it.
                    SettingsManager.getInstance().markContentItemAsSeen(contentItem);
                    BreakingNewsBarView.this.hideBar();
               }
            });
        }
        
        // Taps on the close button go to that button's own listener; a tap anywhere else on the
        // bar opens the item.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showContentItem();
            }
        });
    }
    
    public void hideBar(){
        setVisibility(View.GONE);
        isHidden = true;
    }
    
    public void requestBreakingNewsAndShowBar(){
        // The bar stays gone while fetching, but isHidden is false so showBar can display it when
        // the response arrives.
        setVisibility(View.GONE);
        isHidden = false;
        
        VerveApplication.getInstance().getBreakingContent(new BreakingContentListener() {
            @Override
            public void onContentRecieved(List<VerveApplication.BreakingContent> bc_list) {
                // Any item with a later time replaces the current choice. The comparison is
                // strict, so for times 100, 300, 300 the first item with 300 wins.
                long recentPubDate = 0;
                if(bc_list != null){
                    for(VerveApplication.BreakingContent bc : bc_list){
                        if(bc.getContentItems() != null){
                            for(ContentItem ci  : bc.getContentItems()){
                                if(recentPubDate < ci.getPubDate().getTime()){
                                    recentPubDate = ci.getPubDate().getTime();
                                    displayBlock = bc.getDisplayBlock();
                                    contentItem = ci;
                                }
                            }
                        }
                    }
                }
                
                // The bar shows only for an item that was found and not yet seen. Otherwise both
                // fields are cleared, so a tap does nothing.
                if(displayBlock != null && contentItem != null && !SettingsManager.getInstance().isContentItemMarkedAsSeen(contentItem)){
                    showBar();
                } else {
                    displayBlock = null;
                    contentItem = null;
                }
            }
            
            @Override
            public void onContentFailed(Exception ex) {
                // On failure the bar stays gone from the start of the request, and clearing the
                // fields disables taps.
                displayBlock = null;
                contentItem = null;
            }
        });
    }
    
    public DisplayBlock getDisplayBlock(){
        return displayBlock;
    }
    
    public ContentItem getContentItem(){
        return contentItem;
    }
    
    private void showBar(){
        if(isHidden || displayBlock == null || contentItem == null)
            return;
        
        // For example, a block named "Breaking News" is shown as "BREAKING" and "NEWS" on two
        // lines.
        textBlockName.setText(displayBlock.getName().replace(" ", "\n").toUpperCase());
        textStoryTitle.setText(contentItem.getTitle());
        
        // The arrow appears only when a tap leads somewhere, using the same two checks that
        // showContentItem uses.
        if(hasContentItemBody(contentItem) || hasContentItemLink(contentItem)){
            imgArrow.setVisibility(View.VISIBLE);
        } else {
            imgArrow.setVisibility(View.GONE);
        }
        
        setVisibility(View.VISIBLE);
    }
    
    /**
     * A body takes priority over a link. If the item has neither, the tap opens nothing and no tap
     * is reported.
     */
    private void showContentItem(){
        if(displayBlock == null || contentItem == null)
            return;
        
        if(hasContentItemBody(contentItem)){
            // Show in app
            List<ContentItem> contentItems = new ArrayList<ContentItem>(1); 
            contentItems.add(contentItem);
            Intent intent = DetailsActivity.createIntent(displayBlock, contentItems, 0, getContext());
            getContext().startActivity(intent);
            VerveApplication.getInstance().reportTappingBreakingNewsBar(displayBlock, contentItem);
        } else if(hasContentItemLink(contentItem)) {
            Intent intent = BrowserActivity.createIntent(displayBlock.getName(), contentItem.getLink(), getContext());
            getContext().startActivity(intent);
            VerveApplication.getInstance().reportTappingBreakingNewsBar(displayBlock, contentItem);
        }
    }
    
    /**
     * A body counts only if it is non-null, non-empty and not the text "no additional
     * information." in any letter case.
     */
    public static boolean hasContentItemBody(ContentItem item){
        return item.getBody() != null && item.getBody().length() > 0 && !item.getBody().equalsIgnoreCase("no additional information.");
    }
    
    public static boolean hasContentItemLink(ContentItem item){
        return item.getLink() != null && item.getLink().length() > 0;
    }
    
}
