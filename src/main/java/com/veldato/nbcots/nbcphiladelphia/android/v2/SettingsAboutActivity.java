/*
 * Shows an About screen as a list of rows that is rebuilt on every resume: app name, version with
 * revision, registration id, a legal row and a powered-by row. Clicks are dispatched on the enum
 * tag stored in each row. The legal row opens a dialog with text from the "legal.txt" asset. Every
 * fourth click on the powered-by row flips SettingsManager between admin and normal mode and
 * toasts the mode now active. createIntent marks the screen as a popup through the "POPUP" extra.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.managers.SettingsManager;
import com.veldato.nbcots.nbcphiladelphia.android.v2.fragments.OKDialogFragment;
import com.vervewireless.capi.PartnerModules;

import java.io.InputStream;

public class SettingsAboutActivity extends VerveFragmentActivity implements
		View.OnClickListener {

	private LinearLayout settingsContainer;

	/**
	 * Counts powered-by clicks toward the mode toggle. Rebuilding the rows in onVResume does not
	 * reset it, so clicks made before a pause still count.
	 */
	private int logoClickedCount = 0;
	
	public static Intent createIntent(Context context){
		Intent intent = new Intent(context, SettingsAboutActivity.class);
		intent.putExtra("POPUP", true);
		return intent;
	}

	@Override
	protected void onVCreate(Bundle savedInstanceState) {
		super.onVCreate(savedInstanceState);
		
		setContentView(R.layout.settings_about_activity);
		
		settingsContainer = (LinearLayout) findViewById(R.id.settingsContainer);

		TextView titleTextView = (TextView) findViewById(R.id.text_title);
		titleTextView.setText(R.string.about);
		
		Button buttonBack = (Button) findViewById(R.id.button_close);
		buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	protected void onVResume(boolean resumedAfterInterstitialAd) {
		super.onVResume(resumedAfterInterstitialAd);

		LayoutInflater inflater = getLayoutInflater();
		// Clears the old rows first so that repeated resumes do not duplicate them.
		settingsContainer.removeAllViews();
		
		View aboutApplicationView = inflater.inflate(R.layout.settings_item, null);
		((TextView)aboutApplicationView.findViewById(R.id.textLeft)).setText(R.string.application);
		((TextView)aboutApplicationView.findViewById(R.id.textRight)).setText(R.string.app_name);
		// The tags drive onClick, but only the legal and powered-by rows get a listener, so the
		// other three tags never reach it.
		aboutApplicationView.setTag(SettingsAboutType.ABOUT_APPLICATION);
		settingsContainer.addView(aboutApplicationView);
		
		View aboutVersionView = inflater.inflate(R.layout.settings_item, null);
		((TextView)aboutVersionView.findViewById(R.id.textLeft)).setText(R.string.application_version);
		((TextView)aboutVersionView.findViewById(R.id.textRight)).setText(VerveApplication.getInstance().api_getApiInfo().getApplicationVersion() + " ("+getString(R.string.app_revision)+")");
		aboutVersionView.setTag(SettingsAboutType.ABOUT_VERSION);
		settingsContainer.addView(aboutVersionView);
		
		View aboutRefView = inflater.inflate(R.layout.settings_item, null);
		((TextView)aboutRefView.findViewById(R.id.textLeft)).setText(R.string.application_ref);
		((TextView)aboutRefView.findViewById(R.id.textRight)).setText(VerveApplication.getInstance().api_getApiInfo().getRegistrationId());
		aboutRefView.setTag(SettingsAboutType.ABOUT_REF);
		settingsContainer.addView(aboutRefView);
		
		View aboutLegalView = inflater.inflate(R.layout.settings_item_with_arrow, null);
		((TextView)aboutLegalView.findViewById(R.id.textLeft)).setText(R.string.application_legal);
		aboutLegalView.setOnClickListener(this);
		aboutLegalView.setTag(SettingsAboutType.ABOUT_LEGAL);
		settingsContainer.addView(aboutLegalView);

		View aboutPoweredByView = inflater.inflate(R.layout.settings_item_powered_by, null);
		aboutPoweredByView.setOnClickListener(this);
		aboutPoweredByView.setTag(SettingsAboutType.ABOUT_POWERED_BY);
		settingsContainer.addView(aboutPoweredByView);
		
		// Reports an About page view on each resume, not only the first.
		VerveApplication.getInstance().reportCustomPageview(null, null, PartnerModules.ABOUT);
	}
		
	@Override
	public void onClick(View view) {
		SettingsAboutType settingsType = null;
		try {
			// A tag of another type falls back to UNKNOWN, which reaches the default branch and is
			// only logged.
			settingsType = (SettingsAboutType) view.getTag();
		}
		catch (Exception e) {
			settingsType = SettingsAboutType.UNKNOWN;
		}		
		
		switch (settingsType) {
			case ABOUT_LEGAL:
				OKDialogFragment dialog = OKDialogFragment.newInstance(getResources().getString(R.string.application_legal), readLegal());
				dialog.show(getSupportFragmentManager(), "legal_dialog");				
				break;
			case ABOUT_POWERED_BY:
				logoClickedCount++;
				// Clicks one to three do nothing. The fourth toggles the mode and resets the count
				// to 0, so the eighth click toggles it back.
				if (logoClickedCount >= 4) {
					// if admin -> normal
					// if normal -> admin
					SettingsManager.UserMode mode_new = null;
					if (SettingsManager.getInstance().isAdmin()) {
						mode_new = SettingsManager.UserMode.NORMAL;
					}
					else {
						mode_new = SettingsManager.UserMode.ADMIN;
					}
					
					logoClickedCount = 0;
					SettingsManager.getInstance().setUserMode(mode_new);
					String usermode = null; 
					// The mode is read back from SettingsManager after setting it, so the toast
					// reports the mode actually in effect.
					if (SettingsManager.getInstance().isAdmin()) {
						usermode = getResources().getString(R.string.user_mode_admin);
					}
					else {
						usermode = getResources().getString(R.string.user_mode_normal);
					}
					// The localized user_mode_active format string is filled with the mode name
					// and shown with the application context.
					Toast.makeText(VerveApplication.getInstance(), String.format(getResources().getString(R.string.user_mode_active), usermode), Toast.LENGTH_LONG).show();
				}
				break;
			default:
				Logger.logDebug("Settings type: " + settingsType.toString() + " ?!?");
				break;
		}
	}
	
	/**
	 * UNKNOWN is the fallback for an unreadable tag; each other value labels one About row.
	 */
	public enum SettingsAboutType {
		UNKNOWN, ABOUT_APPLICATION, ABOUT_VERSION, ABOUT_REF, ABOUT_LEGAL, ABOUT_POWERED_BY
	}
	
	/**
	 * Reads the asset into a buffer sized by available() and decodes it with the platform default
	 * charset. Any exception, such as a missing asset, returns the no_legal_information string
	 * instead.
	 */
	public String readLegal() {
		String legal;
		try {
			InputStream is = VerveApplication.getInstance().getAssets().open("legal.txt");
			int size = is.available();
			byte[] buffer = new byte[size]; 
			is.read(buffer); 
			is.close(); 
			legal = new String(buffer);
		}
		catch (Exception e) {
			legal = getResources().getString(R.string.no_legal_information);
		} 
		return legal;
	}
}
