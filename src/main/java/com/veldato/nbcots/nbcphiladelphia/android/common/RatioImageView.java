/*
 * Keeps the measured size at a fixed width-to-height ratio by measuring normally and then deriving
 * one side from the other. The attribute constructors read the ratio and the mode from styled
 * attributes. The one-argument constructor leaves them at 0 and false.
 */
package com.veldato.nbcots.nbcphiladelphia.android.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.veldato.nbcots.nbcphiladelphia.android.R;

public class RatioImageView extends ImageView {
    private float ratio;
    private boolean adjustWidth;      // if true we use height to figure width
    
    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RatioImageView(Context context) {
        super(context);
    }
    
    private void init(Context context, AttributeSet attrs){
        TypedArray properties = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RatioImageView, 0, 0);
        try {
            // Attribute index 1 chooses the mode: 0 or absent derives width from height, and any
            // other value derives height from width. Index 0 is the ratio, which defaults to 1.
            adjustWidth = properties.getInteger(1, 0) != 0 ? false : true;
            ratio = properties.getFloat(0, 1.0f);
        } finally {
            properties.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // With a ratio of 1.6, a width of 400 gives a height of 250. In width mode, a height of 250
      // gives a width of 400.
      if(adjustWidth){
        int h = getMeasuredHeight();
        setMeasuredDimension((int)(ratio * h), h);
      }  else {
        int w = getMeasuredWidth();
        setMeasuredDimension(w, (int)(w/ratio));
      }
    }
    
    public void setRatio(float ratio){
        this.ratio = ratio;
    }
    
    public void setAdjustWidth(boolean adjustWidth){
        this.adjustWidth = adjustWidth;
    }
}
