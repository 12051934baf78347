/*
 * Binds a list of DisplayBlocks to side-menu rows for NavigationActivity, reusing recycled rows
 * through a holder kept in each row's tag. Each row gets an optional icon that changes with the
 * pressed, selected or focused state, the block name, and a background. The background depends on
 * whether the block is the activity's selected block or on its parent stack, has a saved or
 * settings type, or is standard. An arrow appears when the block has children. Selection is read
 * from navigationActivity on every getView, so a change appears only after rows are rebound.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.vervewireless.capi.DisplayBlock;

import java.util.List;

public class SideMenuAdapter extends ArrayAdapter<DisplayBlock> {

	private NavigationActivity navigationActivity;
	private int layoutResourceId;
	/**
	 * getView reads items from this field rather than through getItem. It holds the same list
	 * given to the superclass constructor.
	 */
	private List<DisplayBlock> data = null;
	private boolean showIcon;
	
	/**
	 * Constructor for SideMenuAdapter
	 * @param navigationActivity Navigation activity (side menu related one)
	 * @param layoutResourceId layout resource ID for item
	 * @param data List of menu items (from hierarchy)
	 * @param showIcon Should we show icon?
	 */
	public SideMenuAdapter(NavigationActivity navigationActivity, int layoutResourceId, List<DisplayBlock> data, boolean showIcon)
	{
		super(navigationActivity, layoutResourceId, data);

		this.navigationActivity = navigationActivity;
		this.layoutResourceId = layoutResourceId;
		this.data = data;
		this.showIcon = showIcon;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) 
	{
		View row = convertView;
		
		SideMenuItemHolder holder;
		
		// A recycled row already carries its holder in the tag. A new row is inflated without a
		// parent and gets a fresh holder.
		if (row != null)
		{
			holder = (SideMenuItemHolder) row.getTag();
		}
		else
		{
			LayoutInflater inflater = navigationActivity.getLayoutInflater();
			row = inflater.inflate(layoutResourceId, null);
			
			holder = new SideMenuItemHolder();
			
			holder.itemIcon = (ImageView) row.findViewById(R.id.side_menu_item_icon);
			holder.itemTitle = 	(TextView) row.findViewById(R.id.side_menu_item_title);
			holder.categoryIcon = (ImageView) row.findViewById(R.id.nav_arrow);

			row.setTag(holder);
		}
		
		DisplayBlock item = data.get(position);
		
		//set image
		if (showIcon) {
			Drawable lightIcon = VerveUtils.getNavLightIcon(item, parent.getContext());
			Drawable darkIcon = VerveUtils.getNavDarkIcon(item, parent.getContext());			
	        // The state list uses the first matching entry, so pressed, selected or focused show
	        // the light icon. The empty state set must stay last, because it matches everything
	        // and serves as the dark default.
	        StateListDrawable sld = new StateListDrawable();
	        
	        sld.addState(new int[] {android.R.attr.state_pressed}, lightIcon);
	        sld.addState(new int[] {android.R.attr.state_selected}, lightIcon);
	        sld.addState(new int[] {android.R.attr.state_focused}, lightIcon);
	        sld.addState(new int[] {}, darkIcon);
	        
			holder.itemIcon.setImageDrawable(sld);
			holder.itemIcon.setVisibility(View.VISIBLE);
		}
		else {
			holder.itemIcon.setVisibility(View.GONE);
		}
		
		//set title
		holder.itemTitle.setText(item.getName());

		// Highlights the selected block and every block on its parent stack; for example,
		// selecting a child also highlights its parent row. Matching uses equals.
		if (navigationActivity.getMenuSelectedBlock().equals(item) ||	// current one (menu)
				navigationActivity.getMenuSelectedParentBlockStack().contains(item)) {	// position's block is anywhere in current menu hierarchy
			row.findViewById(R.id.side_menu_item).setBackgroundResource(R.color.appv2_sidemenu_item_selected);
		}
		else {			
			// Uses a substring match on the type, so any type that contains one of these four
			// words gets the special background.
			if (item.getType().contains("savedNews") || 
					item.getType().contains("savedPhotos") ||
					item.getType().contains("savedVideos") ||
					item.getType().contains("settings"))	// special items (saved, settings)
			{
				row.findViewById(R.id.side_menu_item).setBackgroundResource(R.color.appv2_sidemenu_item_special);
			}
			else {
				row.findViewById(R.id.side_menu_item).setBackgroundResource(R.color.appv2_sidemenu_item); // standard item
			}
		}

		// The arrow shows only for blocks that have child blocks.
		if (item.getDisplayBlocks().size() > 0) {
			holder.categoryIcon.setVisibility(View.VISIBLE);
		}
		else {
			holder.categoryIcon.setVisibility(View.GONE);
		}
        
        return row;
    }
	
	/**
	 * Single side menu item holder
	 */
	static class SideMenuItemHolder
    {
        ImageView itemIcon;
        TextView itemTitle;
        ImageView categoryIcon;
    }
	
}
