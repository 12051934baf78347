/*
 * Shows a story's comments in a StaticLinkFragment, reusing the browser layout with the fixed
 * comments title. onVCreate reads three user preferences: a Disqus forum name, a Facebook app id
 * and an optional formatter that rewrites the story URL given in the intent. getCommentsHtml later
 * fills one of two bundled HTML assets with these stored values, so it depends on onVCreate having
 * run. Back presses go to the fragment before the activity finishes.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather.AccuWeatherIconView;
import com.veldato.nbcots.nbcphiladelphia.android.v2.fragments.StaticLinkFragment;
import com.vervewireless.capi.DisplayBlock;
import com.vervewireless.capi.UserPreferences;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentsActivity extends VerveFragmentActivity {

    private static final String TAG_URL_FRAGMENT = "urlcontent";

    private String storyTitle;
    private String storyUrl;
    private StaticLinkFragment fragment;

    /**
     * Each id stays null when its preference is unset, and getCommentsHtml picks its asset by
     * which one is non-null.
     */
    private String disqus_id;
    private String facebook_id;
    private View linkButtonsContainer;

    public static Intent createIntent(String storyTitle, String storyUrl, Context c) {
        Intent i = new Intent(c, CommentsActivity.class);
        i.putExtra("storyTitle", storyTitle);
        i.putExtra("storyUrl", storyUrl);
        i.putExtra("START", true);
        return i;
    }

    @Override
    public void onVCreate(Bundle savedInstanceState) {
        super.onVCreate(savedInstanceState);
        setContentView(R.layout.browser_activity);

        UserPreferences prefs = VerveApplication.getInstance().api_getUserPreferences();

        disqus_id = prefs.getValue("disqus_comments", null);
        facebook_id = prefs.getValue("facebook_comments", null);
        // Expected as "<regex>;;;<template>"; getStoryUrl applies it.
        String comment_url_formatter = prefs.getValue("comment_url_formatter", null);

        storyTitle = getIntent().getStringExtra("storyTitle");

        // The URL is rewritten once here, and the result is the thread URL later put into the
        // comments HTML.
        storyUrl = getStoryUrl(comment_url_formatter, //
                getIntent().getStringExtra("storyUrl"));
        Logger.logDebug("Story url: " + storyUrl);

        // Reuses a fragment restored under this tag instead of adding a duplicate.
        fragment = (StaticLinkFragment) getSupportFragmentManager().findFragmentByTag(
                TAG_URL_FRAGMENT);

        if (fragment == null) {
            fragment = new StaticLinkFragment();
            getSupportFragmentManager() //
                .beginTransaction() //
                .add(R.id.fragment_placeholder, fragment, TAG_URL_FRAGMENT) //
                .commit();
        } else if (fragment.isDetached()) {
            getSupportFragmentManager() //
                .beginTransaction() //
                .attach(fragment) //
                .commit();
        }

        TextView titleText = (TextView) findViewById(R.id.textLeft);
        titleText.setText(R.string.comments);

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

        DisplayBlock block = VerveApplication.getInstance().getDetailsDisplayBlock();
        VerveApplication.getInstance().reportContentChanged(block, this);
    }

    /**
     * Rewrites the URL only when the formatter splits into exactly two parts on ";;;" and the
     * regex matches the whole URL; otherwise the URL comes back unchanged. In the template a
     * backslash followed by digit n becomes capture group n+1, so \0 is the first group. Any other
     * character, including a backslash not followed by a digit, is copied as is. For example,
     * regex "(\w+)/news/(\d+)" with template "c/\1" turns "site/news/7" into "c/7".
     */
    private String getStoryUrl(String formatter, String storyUrl) {
        if (formatter != null && formatter.length() > 0) {
            String[] arr = formatter.split(";;;");
            // A formatter with no ";;;", or with more than one, gives a length other than 2 and is
            // only logged.
            if (arr.length == 2) {
                Logger.logDebug("Comment formater url, regex: \"" + arr[0] + "\", template: \"" + arr[1]
                        + "\"");

                String template = arr[1];
                Matcher matcher = Pattern.compile(arr[0]).matcher(storyUrl);

                // matches() requires the regex to cover the entire URL, not just a part of it.
                if (matcher.matches()) {
                    StringBuilder ret = new StringBuilder();

                    for (int i = 0; i < template.length(); i++) {
                        char ch = template.charAt(i);

                        // Only one digit is read, so "\12" yields group 2 followed by a literal
                        // "2".
                        if (ch == '\\' && i + 1 < template.length()
                                && Character.isDigit(template.charAt(i + 1))) {
                            int digit = Character.getNumericValue(template.charAt(i + 1)) + 1;

                            try {
                                // A group number above the pattern's group count makes group()
                                // throw, and the catch returns the unmodified URL because the
                                // parameter is only overwritten after the loop.
                                ret.append(matcher.group(digit));
                                // Skips the digit just consumed so it is not copied literally.
                                i++;
                            } catch (Exception e) {
                                Logger.logDebug("Invalid template, returning original story url");
                                return storyUrl;
                            }
                        } else {
                            ret.append(ch);
                        }
                    }

                    storyUrl = ret.toString();
                }
            } else {
                Logger.logDebug("Invalid comment_url_formatter (should be \"<regex>;;;<template>\")");
            }
        }

        return storyUrl;
    }

    /**
     * Disqus wins when both ids are set, and with neither an empty string is returned.
     * Placeholders in the asset are replaced textually, and a null title or URL becomes an empty
     * string.
     */
    public String getCommentsHtml() {
        String html = "";

        if (disqus_id != null) {
            html = VerveUtils.readAsset("v2_disqus_comments.html");
            html = html.replace("###FORUMNAME###", disqus_id);
            // Single quotes in the title are escaped with a backslash before insertion.
            html = html.replace("###THREADTITLE###", storyTitle != null ? storyTitle.replace("'", "\\'")
                    : "");
            html = html.replace("###THREADURL###", storyUrl != null ? storyUrl : "");
        } else if (facebook_id != null) {
            html = VerveUtils.readAsset("v2_facebook_comments.html");
            html = html.replace("###FACEBOOKAPPID###", facebook_id);
            html = html.replace("###THREADURL###", storyUrl != null ? storyUrl : "");
        }

        return html;
    }

    public View getLinkButtonsContainer() {
        return linkButtonsContainer;
    }

    @Override
    public void onBackPressed() {
        // Only a false return from the fragment closes the activity.
        if (!fragment.onBackKeyPressed()) {
            finish();
        }
    }
    
}
