/*
 * Builds a three-row menu for sending a story by email: pick a photo or video from the gallery,
 * capture one with the camera, or write an email with no attachment. Rows are rebuilt on each
 * resume and tagged with a SubmitStoryType, which onClick reads to open a choice dialog or start
 * the email directly. Picker and camera results come back through onActivityResult, keyed by the
 * request codes, and the file URI found there goes to sendEmail, which hands recipient, subject, a
 * device-info body and the attachment to ShareManager. The camera-photo target URI is kept in
 * attachmentUri and survives recreation through saved instance state.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.managers.ShareManager;
import com.veldato.nbcots.nbcphiladelphia.android.v2.NavigationActivity;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveApplication;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveUtils;
import com.vervewireless.capi.DisplayBlock;

import java.io.File;

public class SubmitStoryFragment extends VerveFragment implements View.OnClickListener
{
	// ------------------------------------------------------------------------------------------
	// Members

	public final static int CODE_GALLERY_PHOTO = 1410;
	/**
	 * Request codes for startActivityForResult, matched in onActivityResult to tell which launcher
	 * returned; together with CODE_GALLERY_PHOTO above, gallery codes are 141x and camera codes
	 * 142x.
	 */
	public final static int CODE_GALLERY_VIDEO = 1411;
	public final static int CODE_CAMERA_PHOTO = 1420;
	public final static int CODE_CAMERA_VIDEO = 1421;

	/**
	 * Holds the menu rows; cleared and refilled in onVResume.
	 */
	private LinearLayout settingsContainer;

	/**
	 * Recipient parsed from the display block's XML URL; null or empty makes sendEmail fall back
	 * to the send_story_to string.
	 */
	private String sendTo = null;

	/**
	 * Folder on external storage where the camera photo is written as attachment.jpg.
	 */
	private File attachmentDir = null;
	/**
	 * File URI of the current attachment as a string; set before the camera photo intent starts so
	 * the result handler can still send it.
	 */
	private String attachmentUri = null;

	// ------------------------------------------------------------------------------------------
	// Defaults

	public SubmitStoryFragment()
	{

	}

	@Override
	public View onVCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		// The display block is read through NavigationActivity below, so any other host is
		// rejected up front with an IllegalStateException.
		if (!(getActivity() instanceof NavigationActivity))
		{
			throw new IllegalStateException("This fragment is made for NavigationActivity only");
		}

		final String xml = ((NavigationActivity) getActivity()).getContentFragmentDisplayBlock().getXmlUrl();
		try
		{
			// Keeps the text after the "usernews:" marker, which is 9 characters long: for
			// "...usernews:X" this gives "X". Any exception, such as one from a null URL, is
			// swallowed and leaves sendTo null.
			this.sendTo = xml.substring(xml.indexOf("usernews:") + 9);
		}
		catch (final Exception ex)
		{
		}

		this.attachmentDir = new File(Environment.getExternalStorageDirectory().getPath(), "vervewireless");

		// Restores the camera target saved in onVSaveInstanceState, so recreating the fragment
		// while the camera app is open does not lose it.
		if (savedInstanceState != null)
		{
			this.attachmentUri = savedInstanceState.getString("attachmentUri");
		}

		final ViewGroup view = (ViewGroup) inflater.inflate(R.layout.settings_screen, null);
		this.settingsContainer = (LinearLayout) view.findViewById(R.id.settingsContainer);

		// REPORT AS USED
		final DisplayBlock contentDb = ((NavigationActivity) getActivity()).getContentFragmentDisplayBlock();
		// Reports the content display block as used on each view creation, along with the
		// breaking-news bar block currently visible.
		VerveApplication.getInstance().reportStaticLinking(contentDb, null, contentDb.getXmlUrl(),
				((NavigationActivity) getActivity()).getVisibleBreakingNewsBarDisplayBlock());

		return view;
	}

	@Override
	public void onVSaveInstanceState(final Bundle outState)
	{
		super.onVSaveInstanceState(outState);
		outState.putString("attachmentUri", this.attachmentUri);
	}

	@Override
	public void onVResume()
	{
		super.onVResume();
		final LayoutInflater inflater = getActivity().getLayoutInflater();
		View item = null;

		// onVResume runs on every resume, so the existing rows are removed first; without this the
		// three rows would be appended again each time.
		this.settingsContainer.removeAllViews();

		/* CHOOSE_PHOTO_OR_VIDEO */

		item = inflater.inflate(R.layout.settings_item_with_arrow, null);
		((TextView) item.findViewById(R.id.textLeft)).setText(R.string.choose_photo_or_video);
		item.setOnClickListener(this);
		// The tag is what onClick switches on; the listener is the fragment itself for all three
		// rows.
		item.setTag(SubmitStoryType.CHOOSE_PHOTO_OR_VIDEO);
		this.settingsContainer.addView(item);

		/* TAKE_PHOTO_OR_VIDEO */

		item = inflater.inflate(R.layout.settings_item_with_arrow, null);
		((TextView) item.findViewById(R.id.textLeft)).setText(R.string.take_photo_or_video);
		item.setOnClickListener(this);
		item.setTag(SubmitStoryType.TAKE_PHOTO_OR_VIDEO);
		this.settingsContainer.addView(item);

		/* COMPOSE_EMAIL */

		item = inflater.inflate(R.layout.settings_item_with_arrow, null);
		((TextView) item.findViewById(R.id.textLeft)).setText(R.string.compose_email);
		item.setOnClickListener(this);
		item.setTag(SubmitStoryType.COMPOSE_EMAIL);
		this.settingsContainer.addView(item);
	}

	// -----------------------------------------------------------------------------------------------------
	// Click handling

	public enum SubmitStoryType
	{
		UNKNOWN, CHOOSE_PHOTO_OR_VIDEO, TAKE_PHOTO_OR_VIDEO, COMPOSE_EMAIL
	}

	@Override
	public void onClick(final View v)
	{
		SubmitStoryType type = SubmitStoryType.UNKNOWN;
		try
		{
			// A tag that is not a SubmitStoryType makes the cast throw, which falls back to
			// UNKNOWN and reaches the default branch.
			type = (SubmitStoryType) v.getTag();
		}
		catch (final Exception ex)
		{
			type = SubmitStoryType.UNKNOWN;
		}

		switch (type)
		{
			case CHOOSE_PHOTO_OR_VIDEO:
				// My options to choose
				final String[] itemStrings = new String[2];
				itemStrings[0] = getResources().getString(R.string.photo);
				itemStrings[1] = getResources().getString(R.string.video);

				final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle(R.string.select_media);
				builder.setCancelable(true);
				builder.setItems(itemStrings, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(final DialogInterface dialog, final int which)
					{
						// Index 0 is the photo item; any other index picks video.
						if (which == 0)
						{
							// Photo
							final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
							galleryIntent.setType("image/*");
							SubmitStoryFragment.this.startActivityForResult(Intent.createChooser(galleryIntent,
									getResources().getString(R.string.select_picture)), SubmitStoryFragment.CODE_GALLERY_PHOTO);
						}
						else
						{
							// Video
							final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
							galleryIntent.setType("video/*");
							SubmitStoryFragment.this.startActivityForResult(Intent.createChooser(galleryIntent,
									getResources().getString(R.string.select_video)), SubmitStoryFragment.CODE_GALLERY_VIDEO);
						}
						dialog.dismiss();
					}
				});
				final AlertDialog alert = builder.create();
				alert.show();
				break;
			case TAKE_PHOTO_OR_VIDEO:
				// My options to choose
				final String[] itemStrings2 = new String[2];
				itemStrings2[0] = getResources().getString(R.string.photo);
				itemStrings2[1] = getResources().getString(R.string.video);

				final AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
				builder2.setTitle(R.string.select_media);
				builder2.setCancelable(true);
				builder2.setItems(itemStrings2, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(final DialogInterface dialog, final int which)
					{
						if (which == 0)
						{
							// Photo
							Uri targetUri = null;
							// Every capture uses the same file name, so a new photo overwrites the
							// previous one.
							final File file = new File(SubmitStoryFragment.this.attachmentDir, "attachment.jpg");
							targetUri = Uri.fromFile(file);
							// Stored before launching because the CODE_CAMERA_PHOTO result
							// handling sends this value rather than anything from the result
							// intent.
							SubmitStoryFragment.this.attachmentUri = targetUri.toString();
							try
							{
								final Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								// EXTRA_OUTPUT tells the camera app to write the full image to
								// this file.
								takePicture.putExtra(MediaStore.EXTRA_OUTPUT, targetUri);
								SubmitStoryFragment.this.startActivityForResult(takePicture, SubmitStoryFragment.CODE_CAMERA_PHOTO);
							}
							catch (final Exception ex)
							{
								// startActivityForResult throws when no app handles the intent;
								// the error dialog is built from the application context.
								final Context context = VerveApplication.getInstance().getApplicationContext();
								VerveUtils.showDialogOK(context.getString(R.string.error_title),
										context.getString(R.string.error_there_are_no_apps_configured_for_camera), context);
							}
						}
						else
						{
							// Video
							try
							{
								final Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
								// No output location is given, so the video URI is read from the
								// result intent's data instead.
								SubmitStoryFragment.this.startActivityForResult(takeVideoIntent, SubmitStoryFragment.CODE_CAMERA_VIDEO);
							}
							catch (final Exception ex)
							{
								final Context context = VerveApplication.getInstance().getApplicationContext();
								VerveUtils.showDialogOK(context.getString(R.string.error_title),
										context.getString(R.string.error_there_are_no_apps_configured_for_camera), context);
							}
						}
						dialog.dismiss();
					}
				});
				final AlertDialog alert2 = builder2.create();
				alert2.show();
				break;
			case COMPOSE_EMAIL:
				// An empty string means no attachment.
				sendEmail("");
				break;
			default:
				Logger.logDebug("SubmitStory type: " + type.toString() + " ?!?");
				break;
		}
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		String[] filePathColumn;

		// Cancelled or failed picks and captures are ignored, so no email is started.
		if (resultCode == Activity.RESULT_OK)
		{
			if (requestCode == SubmitStoryFragment.CODE_GALLERY_PHOTO || requestCode == SubmitStoryFragment.CODE_GALLERY_VIDEO)
			{
				final Uri selectedImage = data.getData();
				filePathColumn = new String[1];
				// The DATA column holds the media file path; the same column is queried for both
				// photo and video picks.
				filePathColumn[0] = MediaStore.Images.Media.DATA;
				this.attachmentUri = getPath(selectedImage, filePathColumn);
				sendEmail(this.attachmentUri);

			}
			else if (requestCode == SubmitStoryFragment.CODE_CAMERA_VIDEO)
			{
				final Uri uri = data.getData();

				// A null data URI from the camera app skips the email.
				if (uri != null)
				{
					this.attachmentUri = uri.toString();
					sendEmail(this.attachmentUri);
				}
			}
			else if (requestCode == SubmitStoryFragment.CODE_CAMERA_PHOTO)
			{
				sendEmail(this.attachmentUri);

			}
		}
	}

	public void sendEmail(final String atUri)
	{
		if ((this.sendTo == null) || (this.sendTo.length() == 0))
		{
			// The fallback is stored in sendTo, so later calls reuse it.
			this.sendTo = getResources().getString(R.string.send_story_to);
		}

		// The body format string receives, in order, app name, application version, app revision,
		// locale key, registration id, device model and OS release.
		ShareManager.getInstance().sendEmail(
				getActivity(),
				getFragmentManager(),
				this.sendTo,
				getString(R.string.send_story_subject, getString(R.string.app_name)),
				getString(R.string.send_story_body, getString(R.string.app_name), VerveApplication.getInstance().api_getApiInfo()
						.getApplicationVersion(), getString(R.string.app_revision), VerveApplication.getInstance().api_getLocale()
						.getKey(), VerveApplication.getInstance().api_getApiInfo().getRegistrationId(), android.os.Build.MODEL,
						android.os.Build.VERSION.RELEASE), atUri, getString(R.string.send_a_story_via_email));
	}

	private String getPath(final Uri uri, final String[] filePathColumn)
	{
		String imgDecodableString = uri.toString();
		// URIs already using the file scheme are returned unchanged; others, such as content URIs,
		// are resolved through the content resolver.
		if (!imgDecodableString.startsWith("file://"))
		{
			// Get the cursor
			final Cursor cursor = getActivity().getContentResolver().query(uri, filePathColumn, null, null, null);
			// Move to first row
			cursor.moveToFirst();
			final int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			imgDecodableString = cursor.getString(columnIndex);

			imgDecodableString = "file://" + imgDecodableString;

			cursor.close();
		}

		return imgDecodableString;
	}
}
