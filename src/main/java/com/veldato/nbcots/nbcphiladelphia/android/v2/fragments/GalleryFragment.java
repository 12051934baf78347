/*
 * When the block is a photo gallery, a tapped item opens MixedMediaActivity with one captioned
 * MediaItem per content item, the full content list and the tapped position; otherwise the parent
 * fragment handles the click.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.fragments;

import android.content.Intent;

import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.v2.MixedMediaActivity;
import com.vervewireless.capi.ContentItem;
import com.vervewireless.capi.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends NewsPhotoCentricFragment {

	@Override
	protected void onNewsItemClick(final int position) {
		if (isPhotoGalleryBlock) {
			if (isPausedForDetailsScreen) {
				Logger.logDebug("Ignored double click on item");
			} else {
				List<MediaItem> mediaItems = new ArrayList<MediaItem>();
				for (ContentItem cItem : contentItems) {
					// Entries whose external id is "loadMore" get no media entry.
					if (!"loadMore".equals(cItem.getExternalId())) { //$NON-NLS-1$
						MediaItem item;
						if (cItem.getMediaItems().size() > 0) {
							item = cItem.getMediaItems().get(0);
						} else {
							item = new MediaItem();
						}
						// Overwrites the caption on the item taken from the content item, so the
						// viewer shows that item's plain body.
						item.setCaption(cItem.getPlainBody());
						mediaItems.add(item);
					}
				}
				isPausedForDetailsScreen = true;

				Intent intent = MixedMediaActivity.createIntent(displayBlock,
						contentItems, mediaItems, position, getActivity());
				getActivity().startActivity(intent);
			}
		} else {

			super.onNewsItemClick(position);

		}

	}
}
