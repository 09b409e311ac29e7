package com.admob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the AdMob ad service's AdView: no ad service is reached. It shows a plain
 * placeholder that counts the ads asked for, and asks again every request interval.
 */
public class AdView extends TextView {

	private int mAdCount;
	private int mRequestInterval;
	private final Runnable mRefresh = new Runnable() {
		public void run() {
			requestFreshAd();
		}
	};

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void requestFreshAd() {
		mAdCount++;
		setText("Ad " + mAdCount);
		setRequestInterval(mRequestInterval);
	}

	/** Seconds until the next fresh ad; 0 asks for none. */
	public void setRequestInterval(int seconds) {
		mRequestInterval = seconds;
		removeCallbacks(mRefresh);
		if (seconds > 0) {
			postDelayed(mRefresh, seconds * 1000L);
		}
	}
}
