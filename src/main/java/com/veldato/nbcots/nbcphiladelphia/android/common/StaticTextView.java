/*
 * Lays text out with StaticLayout and draws it line by line, shortening the last visible line with
 * an ellipsis when more lines exist than fit. onMeasure builds a temporary layout to find the
 * height and the number of whole lines that fit, then discards it. onDraw builds the layout again
 * at the real width and draws only that many lines. setText drops the cached layout; the other
 * setters change only the paint or the stored fields. Text must be set before the view is measured
 * or drawn, because layout building reads its length.
 */
package com.veldato.nbcots.nbcphiladelphia.android.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.veldato.nbcots.nbcphiladelphia.android.R;

public class StaticTextView extends View {
    private boolean includeFontPadding = true;
    private TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text;
    private int maxLines;
    private int minLines;
    
    private int visibleLines;
    private StaticLayout layout;
    
    public StaticTextView(Context context, AttributeSet attrs) {
        super(context, attrs);


        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StaticTextView);

        String s = a.getString(R.styleable.StaticTextView_android_text);
        if (s != null) {
            setText(s);
        }
        // getDimensionPixelSize gives pixels, so the default is 15 pixels.
        setTextSize(a.getDimensionPixelSize(R.styleable.StaticTextView_android_textSize,
                                            15));

        setTextColor(a.getInt(R.styleable.StaticTextView_android_textColor, Color.BLACK));
        setTextStyle(a.getInt(R.styleable.StaticTextView_android_textStyle, Typeface.NORMAL));

        setMinLines(a.getInt(R.styleable.StaticTextView_android_minLines, -1));
        setMaxLines(a.getInt(R.styleable.StaticTextView_android_maxLines, -1));
        setIncludeFontPadding(a.getBoolean(R.styleable.StaticTextView_android_includeFontPadding, true));

        a.recycle();
    }

    /** Returning the text displayed by this text view. */
    public String getText() {
        return text;
    }

    public void setText(String text) {
        // Setting equal text does nothing, while null always clears the layout and asks for a new
        // layout pass.
        if (text == null || !text.equals(this.text)) {
            this.text = text;
            this.layout = null;
            requestLayout();
            invalidate();
        }
    }

    public void setTextSize(float textSize) {
        paint.setTextSize(textSize);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setTextStyle(int style) {
        Typeface tf = paint.getTypeface();
        if (tf == null) {
            tf = Typeface.defaultFromStyle(style);
        } else {
            tf = Typeface.create(tf, style);
        }
        paint.setTypeface(tf);
        
        // now compute what (if any) algorithmic styling is needed
        int typefaceStyle = tf != null ? tf.getStyle() : 0;
        // need holds the style bits that the typeface cannot supply. For BOLD|ITALIC on a bold
        // typeface, only italic remains, so the text is skewed but not made bold by the paint.
        int need = style & ~typefaceStyle;
        paint.setFakeBoldText((need & Typeface.BOLD) != 0);
        paint.setTextSkewX((need & Typeface.ITALIC) != 0 ? -0.25f : 0);
        requestLayout();
        invalidate();
    }

    public void setMinLines(int minLines) {
        this.minLines = minLines;
    }
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setIncludeFontPadding(boolean includeFontPadding) {
        this.includeFontPadding = includeFontPadding;
    }
    
    public void setCustomTypeface(Typeface typeface){
        paint.setTypeface(typeface);
    }

    /**
     * The cached layout ignores the width argument, so the first call after clearing fixes the
     * width until the next clear.
     */
    private StaticLayout getTextLayout(int width) {
        if (layout != null) return layout;

        layout = new StaticLayout(text, 0, text.length(),
                                  paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f,
                                  includeFontPadding);
        return layout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;

        int wm = MeasureSpec.getMode(widthMeasureSpec);
        int wh = MeasureSpec.getMode(heightMeasureSpec);

        if (wm == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            // Without an exact width, the width is the single-line width of the text plus padding,
            // capped at the AT_MOST size.
            width = (int) Layout.getDesiredWidth(text, paint) + getPaddingLeft() + getPaddingRight();
            if (wm == MeasureSpec.AT_MOST) {
                width = Math.min(MeasureSpec.getSize(widthMeasureSpec), width);
            }
        }
        
        int lineHeight = paint.getFontMetricsInt(null);

        if (wh ==  MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            StaticLayout layout = getTextLayout(width - getPaddingLeft() - getPaddingRight());
            // UNSPECIFIED starts at Integer.MAX_VALUE, so only the line cap and the layout height
            // limit it.
            height = wh == MeasureSpec.AT_MOST ? MeasureSpec.getSize(heightMeasureSpec) : Integer.MAX_VALUE;
            if (maxLines > 0 && layout.getLineCount() > maxLines) {
                // With maxLines 3 on a five-line layout, the height ends at the bottom of line
                // index 2 plus padding.
                int maxHeight = layout.getLineBottom(maxLines-1) + getPaddingBottom() + getPaddingTop();
                height = Math.min(height, maxHeight);
            }
            height = Math.min(height, layout.getHeight() + getPaddingBottom() + getPaddingTop());
        }
        
        // Only whole lines count: 100px of content with an 18px line gives 5. The zero check
        // avoids dividing by zero.
        if(lineHeight == 0)
            visibleLines = 0;
        else
            visibleLines = (height - getPaddingBottom() - getPaddingTop())/lineHeight;
        
        setMeasuredDimension(width, height);
        // Dropping the layout here makes onDraw build it again at the final width.
        layout = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        Layout layout = getTextLayout(w);
        
        int l = layout.getLineCount();
        int lines = Math.min(visibleLines, l);
        boolean needsEllipse = l > lines;
        
        
        CharSequence text = layout.getText();
        int y = getPaddingTop();
        int x = getPaddingLeft();
        for (int i = 0; i < lines; ++i) {
            int start = layout.getLineStart(i);
            
            // getLineBounds returns the line's baseline, so y is the top padding plus the baseline
            // of line i.
            y = getPaddingTop() + layout.getLineBounds(i, null);
            if(needsEllipse && i + 1 == lines){
                // The last visible line takes everything from its start to the end of the layout,
                // shortened to the width, so the hidden lines collapse into the ellipsis.
                CharSequence lastLine = TextUtils.ellipsize(text.subSequence(start, layout.getLineEnd(l - 1)), paint, w, TextUtils.TruncateAt.END);
                drawText(canvas, lastLine, 0, lastLine.length(), x, y, paint);
            } else {
                int end = layout.getLineEnd(i);
                drawText(canvas, text, start, end, x, y, paint);
            }
        }
    }

    /**
     * Utility function: draws a line of text to a canvas, skipping any
     * character that cannot be drawn (e.g. new lines).
     */


    static private void drawText(Canvas canvas, CharSequence seq, int start, int end,
                                 int x, int y, Paint paint) {

        // Draws runs of text between characters that cannot be drawn. After each run, x moves by
        // that run's width. For "ab", a newline, then "cd", it draws "ab", moves past it, then
        // draws "cd".
        int lastStop = start;
        for (int i = start; i < end; i++) {
            char c = seq.charAt(i);

            // A character is skipped when it is neither a space nor a graphic character, such as a
            // newline.
            if ((Character.isSpaceChar(c) || TextUtils.isGraphic(c)) == false) {
                if (lastStop < i) {
                    canvas.drawText(seq, lastStop, i, x, y, paint);
                }
                if(i + 1 == end)
                    return;
                
                x+= paint.measureText(seq, lastStop, i);
                lastStop = i + 1;
            }
        }

        if (lastStop < end) {
            canvas.drawText(seq, lastStop, end, x, y, paint);
        }
    }
}
