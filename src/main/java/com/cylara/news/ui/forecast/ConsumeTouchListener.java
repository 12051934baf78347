package com.cylara.news.ui.forecast;

import android.view.MotionEvent;
import android.view.View;

// Never handles the event, so touches pass through
public final class ConsumeTouchListener implements View.OnTouchListener {
   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      return false;
   }
}
