/*
 * Moves a separate controls view as this video web view scrolls. The controls sit below an image
 * area and rise with the page until they reach a fixed top space. setDetailsControls stores the
 * view and its sizes and places it for scroll offset 0. Each onScrollChanged places it again, and
 * destroy drops the reference.
 */
package com.veldato.nbcots.nbcphiladelphia.android.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveUtils;
import com.veldato.nbcots.nbcphiladelphia.android.v2.webvideo.VideoWebView;

public class DetailsWebView extends VideoWebView {

    private static final int TOP_SPACE_DIP = 24;
    
    private View detailsControls = null;
    private boolean hasImg = false;
    private int imgContainerHeight =  0;
    private int topSpace = 0;
    
    public DetailsWebView(Context context) {
        super(context);
    }

    public DetailsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailsWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDetailsControls(View dc, boolean hasImg, int imgContainerHeight){
        this.detailsControls = dc;
        this.hasImg = hasImg;
        this.imgContainerHeight = imgContainerHeight;
        this.topSpace = VerveUtils.pixFromDip(TOP_SPACE_DIP, getContext());
        setDetailsControlsPosition(0);
    }
    
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        setDetailsControlsPosition(t);
    }
    
    /**
     * The margin is imgContainerHeight minus the scroll, floored at 0, plus topSpace. With a 300px
     * image, 48px topSpace and a scroll of 100, it is 248; at a scroll of 400 it is 48. Without an
     * image it is always topSpace. The controls' layout params must be RelativeLayout params.
     */
    private void setDetailsControlsPosition(int t){
        if(detailsControls != null){
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) detailsControls.getLayoutParams();
            int topMargin = 0;
            if(hasImg){
                topMargin = imgContainerHeight - t;  
            }
            
            if(topMargin < 0)
                topMargin = 0;
            lp.topMargin = topSpace + topMargin;
            detailsControls.setLayoutParams(lp);
        }
    }
    
    @Override
    public void destroy() {
    	detailsControls = null;
    	super.destroy();
    }
}
