/*
 * Hosts a StaticLinkFragment under a header that shows a caller-given title, with the back button
 * active, the weather icon hidden and the link button row made visible. createIntent packs the
 * title and URL as extras. onVCreate reads them into fields that getUrl and
 * getLinkButtonsContainer return afterwards, so these getters return null until onVCreate has run.
 * The back key goes to the fragment first.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather.AccuWeatherIconView;
import com.veldato.nbcots.nbcphiladelphia.android.v2.fragments.StaticLinkFragment;

public class BrowserActivity extends VerveFragmentActivity {

    private static final String TAG_URL_FRAGMENT = "urlcontent";

    private String title;
    private String url;
    private StaticLinkFragment fragment;
    private View linkButtonsContainer;

    /**
     * The title and url extras are read back in onVCreate under these same keys, and a START flag
     * is always set to true.
     */
    public static Intent createIntent(String title, String url, Context c) {
        Intent i = new Intent(c, BrowserActivity.class);
        i.putExtra("title", title);
        i.putExtra("url", url);
        i.putExtra("START", true);
        return i;
    }

    @Override
    public void onVCreate(Bundle savedInstanceState) {
        super.onVCreate(savedInstanceState);
        setContentView(R.layout.browser_activity);

        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");

        // Looking up by tag first lets a fragment that the framework restored after recreation be
        // reused, rather than a second copy being added to the placeholder.
        fragment = (StaticLinkFragment) getSupportFragmentManager().findFragmentByTag(
                TAG_URL_FRAGMENT);

        if (fragment == null) {
            fragment = new StaticLinkFragment();
            getSupportFragmentManager() //
                .beginTransaction() //
                .add(R.id.fragment_placeholder, fragment, TAG_URL_FRAGMENT) //
                .commit();
        } else if (fragment.isDetached()) {
            // A restored but detached fragment is attached again rather than replaced.
            getSupportFragmentManager() //
                .beginTransaction() //
                .attach(fragment) //
                .commit();
        }

        TextView titleText = (TextView) findViewById(R.id.textLeft);
        titleText.setText(title);

        Button buttonBack = (Button) findViewById(R.id.button_back);
        buttonBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        AccuWeatherIconView weatherIcon = (AccuWeatherIconView) findViewById(R.id.weatherIcon);
        weatherIcon.setVisibility(View.GONE);

        linkButtonsContainer = findViewById(R.id.link_buttons_container);
        linkButtonsContainer.setVisibility(View.VISIBLE);

        VerveApplication.getInstance().reportContentChanged(null, this);
    }

    public String getUrl() {
        return url;
    }

    public View getLinkButtonsContainer() {
        return linkButtonsContainer;
    }

    @Override
    public void onBackPressed() {
        // onBackKeyPressed returning true means the fragment handled the key, so only false closes
        // the activity.
        if (!fragment.onBackKeyPressed()) {
            finish();
        }
    }

}
