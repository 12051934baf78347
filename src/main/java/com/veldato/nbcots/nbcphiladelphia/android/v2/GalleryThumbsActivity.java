/*
 * Hosts a GalleryThumbsFragment under a header titled with the story_photos string, with a back
 * button. createIntent carries a position that onVCreate stores and getPosition returns,
 * defaulting to 0 when the extra is missing. The header weather icon opens AccuWeatherActivity
 * when tapped and is refreshed on every resume; onVResume relies on onVCreate having assigned
 * weatherIcon first. The details display block is reported as the current content on creation.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather.AccuWeatherActivity;
import com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather.AccuWeatherIconView;
import com.veldato.nbcots.nbcphiladelphia.android.v2.fragments.GalleryThumbsFragment;
import com.vervewireless.capi.DisplayBlock;

public class GalleryThumbsActivity extends VerveFragmentActivity {

    private static final String TAG_GALLERY_FRAGMENT = "galleryfragment";

    private GalleryThumbsFragment fragment;
    private int position;

    private AccuWeatherIconView weatherIcon;

    /**
     * Puts the position under the key that onVCreate reads, and always sets the START flag to
     * true.
     */
    public static Intent createIntent(int position, Context c) {
        Intent i = new Intent(c, GalleryThumbsActivity.class);
        i.putExtra("position", position);
        i.putExtra("START", true);
        return i;
    }

    @Override
    public void onVCreate(Bundle savedInstanceState) {
        super.onVCreate(savedInstanceState);
        setContentView(R.layout.gallery_thumbs_activity);

        // 0 is used when the intent carries no position extra.
        position = getIntent().getIntExtra("position", 0);

        // Reuses a fragment restored under this tag so a second one is not added to the
        // placeholder.
        fragment = (GalleryThumbsFragment) getSupportFragmentManager().findFragmentByTag(
                TAG_GALLERY_FRAGMENT);

        if (fragment == null) {
            fragment = new GalleryThumbsFragment();
            getSupportFragmentManager() //
                .beginTransaction() //
                .add(R.id.fragment_placeholder, fragment, TAG_GALLERY_FRAGMENT) //
                .commit();
        } else if (fragment.isDetached()) {
            // A restored but detached fragment is attached again rather than replaced.
            getSupportFragmentManager() //
                .beginTransaction() //
                .attach(fragment) //
                .commit();
        }

        TextView titleText = (TextView) findViewById(R.id.textLeft);
        titleText.setText(getResources().getString(R.string.story_photos));

        Button buttonBack = (Button) findViewById(R.id.button_back);
        buttonBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        weatherIcon = (AccuWeatherIconView) findViewById(R.id.weatherIcon);
        // Kept in a field because onVResume refreshes this same view.
        weatherIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = AccuWeatherActivity.createIntent(GalleryThumbsActivity.this);
                startActivity(intent);
            }
        });

        DisplayBlock block = VerveApplication.getInstance().getDetailsDisplayBlock();
        VerveApplication.getInstance().reportContentChanged(block, this);
    }

    /**
     * Runs on each resume, including one that follows an interstitial ad, so the icon is refreshed
     * after returning from AccuWeatherActivity or any other screen.
     */
    @Override
    protected void onVResume(boolean resumedAfterInterstitialAd) {
        super.onVResume(resumedAfterInterstitialAd);
        weatherIcon.refreshWeatherIcon();
    }

    /**
     * Returns the value read from the intent in onVCreate, which never changes afterwards.
     */
    public int getPosition() {
        return position;
    }

}
