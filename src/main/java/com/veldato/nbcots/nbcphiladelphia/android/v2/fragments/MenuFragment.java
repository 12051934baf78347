/*
 * Shows the side menu as a ViewPager of drill-down levels whose state lives in NavigationActivity:
 * a stack of parent blocks plus the active block. The pager therefore has stack size + 1 pages:
 * page i lists the children of stack entry i, and the last page lists the active block's children.
 * Tapping a block with children pushes and pages forward; selecting an earlier page pops one
 * parent. Tapping a leaf stores it as the selected block with a copy of the path, swaps the
 * content fragment and hides the menu.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.CapitalizedView;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.v2.NavigationActivity;
import com.veldato.nbcots.nbcphiladelphia.android.v2.SideMenuAdapter;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveUtils;
import com.vervewireless.capi.DisplayBlock;

import java.util.Stack;

public class MenuFragment extends VerveFragment {

	/**
	 * Set in onVCreateView; onVActivityCreated and every page handler read the menu stacks through
	 * it.
	 */
	private NavigationActivity navigationActivity;
	private ViewPager menuPager;
	private Button settingsButton;

	@Override
	public View onVCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Any other host throws, since all menu state is read from NavigationActivity.
		if (getActivity() instanceof NavigationActivity) {
			ViewGroup view = (ViewGroup) inflater.inflate(R.layout.side_menu,
					null);
			navigationActivity = (NavigationActivity) getActivity();
			menuPager = (ViewPager) view.findViewById(R.id.menu_pager);
			settingsButton = (Button) view.findViewById(R.id.button_settings);
			return view;
		} else {
			throw new IllegalStateException(
					"This fragment is made for NavigationActivity only");
		}

	}

	@Override
	public void onVActivityCreated(Bundle savedInstanceState) {
		super.onVActivityCreated(savedInstanceState);

		// Starts on the last page, which shows the active block; with two parents on the stack
		// there are three pages and this is 2.
		int position = navigationActivity.getMenuActiveParentBlockStack()
				.size();

		// Keeps up to four pages on each side alive, so moving between nearby levels reuses pages
		// instead of rebuilding them.
		menuPager.setOffscreenPageLimit(4);
		menuPager.setAdapter(new MenuPageAdapter());
		menuPager.setCurrentItem(position);
		// Added after the initial setCurrentItem, so that jump does not reach this listener and
		// pop a parent.
		menuPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				Logger.logDebug("menuPager - onPageSelected - position:"
						+ position);
				// Only a page left of the last one pops. For example, with stack size 2 and page 1
				// selected, the top parent becomes active, the count falls to 2, and the page
				// tagged 2 is dropped through getItemPosition.
				if (navigationActivity.getMenuActiveParentBlockStack().size() > position) {
					Logger.logDebug("menuPager - parent pop");
					DisplayBlock prevBlock = navigationActivity
							.getMenuActiveParentBlockStack().pop();
					navigationActivity.setMenuActiveBlock(prevBlock);
					((MenuPageAdapter) menuPager.getAdapter())
							.notifyDataSetChanged();
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

		});
		settingsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				navigationActivity.showSettings();
			}
		});
	}

	/**
	 * Moves one page left; the pop and the active block change happen in onPageSelected, not here.
	 */
	private void goBack() {
		int prevPos = navigationActivity.getMenuActiveParentBlockStack().size() - 1;
		menuPager.setCurrentItem(prevPos);
	}

	private class MenuPageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return navigationActivity.getMenuActiveParentBlockStack().size() + 1;
		}

		@Override
		public int getItemPosition(Object object) {
			// The tag is the position set in instantiateItem; pages past the new count report
			// POSITION_NONE so notifyDataSetChanged removes them, the others keep their place.
			View page = (View) object;
			int pos = (Integer) page.getTag();
			if (pos >= getCount()) {
				pos = POSITION_NONE;
			}
			return pos;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			Logger.logDebug("menuPager - destroyItem - position:" + position);
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == (View) object;
		}

		@Override
		public Parcelable saveState() {
			// Nothing is saved; pages are rebuilt from the activity's stack.
			return null;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public void startUpdate(ViewGroup container) {

		}

		@Override
		public void finishUpdate(ViewGroup container) {

		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			DisplayBlock block;
			// The last page shows the active block; earlier ones show stack entries in push order,
			// index 0 being the first parent pushed.
			if (position == navigationActivity
					.getMenuActiveParentBlockStack().size()) {
				block = navigationActivity.getMenuActiveBlock();
			} else {
				block = navigationActivity
						.getMenuActiveParentBlockStack().get(position);
			}
			Logger.logDebug("menuPager - instantiateItem - position:" + position);
			View page = getActivity().getLayoutInflater().inflate(
					R.layout.side_menu_page, null);

			page.setTag(Integer.valueOf(position));
			final CapitalizedView titleTxt = (CapitalizedView) page
					.findViewById(R.id.side_menu_top_title_text);
			final CapitalizedView subTitleTxt = (CapitalizedView) page
					.findViewById(R.id.side_menu_sub_title_text);
			View topTitleView = page.findViewById(R.id.side_menu_top_title);
			View backButtonView = page.findViewById(R.id.button_menu_view);
			final Button backButton = (Button) page
					.findViewById(R.id.button_menu);
			ImageView subtitleIcon = (ImageView) page
					.findViewById(R.id.side_menu_sub_title_icon);
			LinearLayout sideMenuSubtitle = (LinearLayout) page
					.findViewById(R.id.side_menu_subtitle);
			topTitleView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					goBack();
				}

			});
			backButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					goBack();
				}

			});
			// Root page: fixed categories title, no back control or subtitle. Page 1 keeps that
			// title and adds the block name with its nav icon; deeper pages use the previous
			// level's block name as title.
			if (position == 0) {
				titleTxt.setText(getActivity().getString(
						R.string.menu_categories));
				backButtonView.setVisibility(View.GONE);
				sideMenuSubtitle.setVisibility(View.GONE);
			} else {

				if (position == 1) {
					titleTxt.setText(getActivity().getString(
							R.string.menu_categories));
					Drawable lightIcon = VerveUtils.getNavLightIcon(block,
							getActivity());
					subtitleIcon.setImageDrawable(lightIcon);
					subtitleIcon.setVisibility(View.VISIBLE);
				} else {
					titleTxt.setText(navigationActivity
							.getMenuActiveParentBlockStack().get(position - 1).getName());
					subtitleIcon.setVisibility(View.GONE);
				}
				backButtonView.setVisibility(View.VISIBLE);
				sideMenuSubtitle.setVisibility(View.VISIBLE);
				subTitleTxt.setText(block.getName());
			}
			final ListView listView = (ListView) page
					.findViewById(R.id.side_menu_list);
			// The root flag is true only for page 0.
			final SideMenuAdapter adapter = new SideMenuAdapter(
					navigationActivity, R.layout.side_menu_item,
					block.getDisplayBlocks(), position == 0);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> av, View v,
						int position, long id) {
					// Uses the activity's current active block, not this page's block; the two
					// match on the last page.
					DisplayBlock activeBlock = navigationActivity
							.getMenuActiveBlock();
					DisplayBlock nextBlock = activeBlock.getDisplayBlocks()
							.get(position);
					// Has children: push the active block, make the tapped one active and move to
					// the new last page, e.g. stack size 1 becomes 2 and the pager goes to page 2.
					if (nextBlock.getDisplayBlocks().size() > 0) {
						Logger.logDebug("menuPager - parent push");
						navigationActivity.getMenuActiveParentBlockStack()
								.push(activeBlock);
						navigationActivity.setMenuActiveBlock(nextBlock);
						int nextPos = navigationActivity
								.getMenuActiveParentBlockStack().size();
						menuPager.setCurrentItem(nextPos);
					} else {
						// Re-tapping the current selection only closes the menu.
						if (navigationActivity.getMenuSelectedBlock().equals(
								nextBlock)) {
							((NavigationActivity) getActivity())
									.getSlideMenuHelper().hideMenu();
						} else {
							// Cloned so later pushes and pops while browsing leave the selected
							// path untouched; the push then adds the leaf's own parent.
							navigationActivity
									.setMenuSelectedParentBlockStack((Stack<DisplayBlock>) navigationActivity
											.getMenuActiveParentBlockStack()
											.clone());
							navigationActivity.getMenuSelectedParentBlockStack()
									.push(activeBlock);
							navigationActivity.setMenuSelectedBlock(nextBlock);
							// Rebinds every page's list after the selection changes, before the
							// content fragment is replaced.
							refreshMenuLists();
							((NavigationActivity) getActivity())
									.closeSearch(false);
							((NavigationActivity) getActivity())
									.replaceContentFragment();
							((NavigationActivity) getActivity())
									.getSlideMenuHelper().hideMenu();
						}
					}
				}
			});
			container.addView(page);
			return page;
		}

	}

	public void refreshMenuLists() {
		// Walks the pager's current child views; an exception on one page is ignored so the rest
		// still refresh.
		for (int i = 0; i < menuPager.getChildCount(); i++) {
			try {
				ListView list = (ListView) menuPager.getChildAt(i)
						.findViewById(R.id.side_menu_list);
				((SideMenuAdapter) list.getAdapter()).notifyDataSetChanged();
			} catch (Exception e) {
			}
		}
	}

}
