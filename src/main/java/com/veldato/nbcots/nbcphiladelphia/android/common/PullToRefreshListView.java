/*
 * Adds pull-down-to-refresh to a ListView by watching raw touch events. A press while the first
 * row is visible records its y position, a move more than 80 dp below it shows a release hint in a
 * header row, and lifting past that distance enters the refreshing state and calls the listener.
 * The caller ends that state with onRefreshComplete, which can record an update time for later
 * hints. The refreshing flag blocks new pulls until then.
 */
package com.veldato.nbcots.nbcphiladelphia.android.common;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Date;

/**
 * A list that refreshes when pulled down from its top: a header line tells what a release will do,
 * and, once refreshed, when the list was last updated.
 */
public class PullToRefreshListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private final TextView header;
	private OnRefreshListener onRefreshListener;
	private boolean showLastUpdatedText;
	private boolean refreshing;
	/**
	 * -1 means no pull is being tracked; a value of 0 or more is the y of a press made while the
	 * top row was visible.
	 */
	private float downY = -1;
	private long lastUpdated = -1;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.header = new TextView(context);
		this.header.setGravity(Gravity.CENTER);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		this.header.setPadding(pad, pad, pad, pad);
		this.header.setVisibility(GONE);
		// Added as a non-selectable header, it sits at list position 0 above the adapter's rows
		// and starts hidden.
		addHeaderView(this.header, null, false);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.onRefreshListener = listener;
	}

	public void setShowLastUpdatedText(boolean show) {
		this.showLastUpdatedText = show;
	}

	/** Shows the refreshing state without a pull (the caller loads the data itself). */
	public void setRefreshing() {
		this.refreshing = true;
		this.showHeader("Loading\u2026");
		setSelection(0);
	}

	/** Ends the refreshing state; lastUpdated is a time in ms, or -1 when unknown. */
	public void onRefreshComplete(long lastUpdated) {
		this.refreshing = false;
		// Passing -1 keeps the previous time, so the hint can still show the last known update.
		if (lastUpdated != -1) this.lastUpdated = lastUpdated;
		this.header.setVisibility(GONE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// Example: at density 2 the threshold is 160 px, so the finger must be more than 160
			// px below the point where it pressed.
			if (this.downY >= 0 && !this.refreshing && ev.getY() - this.downY > this.threshold()) {
				String text = "Release to refresh";
				if (this.showLastUpdatedText && this.lastUpdated != -1) {
					text += "\nLast updated: " + DateFormat.getTimeFormat(getContext()).format(new Date(this.lastUpdated));
				}
				this.showHeader(text);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (this.downY >= 0 && !this.refreshing && ev.getY() - this.downY > this.threshold()) {
				this.setRefreshing();
				if (this.onRefreshListener != null) this.onRefreshListener.onRefresh();
			}
			else if (!this.refreshing) {
				this.header.setVisibility(GONE);
			}
			this.downY = -1;
			break;
		}
		// Every event still reaches ListView, so the list scrolls normally while a pull is being
		// tracked.
		return super.onTouchEvent(ev);
	}

	private float threshold() {
		return 80 * getResources().getDisplayMetrics().density;
	}

	private void showHeader(String text) {
		this.header.setText(text);
		this.header.setVisibility(VISIBLE);
	}
}
