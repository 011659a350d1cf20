/*
 * Lists CMS page children by title and routes a tap to the next screen according to the child's
 * structure. Items with no children and empty content are hidden. An item with several children is
 * stored in DataController under the list for the adapter's type, and FaqAndRulesActivity opens
 * for another level. An item with exactly one child opens CmsItemDetailsActivity at that child. A
 * leaf opens details at its own position in this list, with the sibling list stored first.
 * DataController is always written before the intent starts, so the next screen can read the list
 * it needs.
 */
package com.renbevia.sportsbookModule.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.CmsItemDetailsActivity;
import com.renbevia.sportsbookModule.activities.FaqAndRulesActivity;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.entities.CmsItemTypes;
import com.renbevia.sportsbookModule.entities.PageChildren;
import com.rey.material.widget.TextView;

import java.util.List;

public class CmsItemListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Shared scratch field, overwritten by every bind and every click.
	 */
	private PageChildren currentItem;
	private List<PageChildren> childrenList;
	private LayoutInflater mInflater;
	/**
	 * Chooses which DataController list is written and is passed on as the ITEM_TYPE extra.
	 */
	private CmsItemTypes itemType;
	public CmsItemListAdapter(List<PageChildren> itemList, Context ctx, CmsItemTypes type) {
		context = ctx;
		this.childrenList = itemList;
		itemType = type;
		mInflater = LayoutInflater.from(context);
	}
	
	/**
	 * Does not call notifyDataSetChanged, so the caller must refresh the list view.
	 */
	public void setInfoList(List<PageChildren> list){
		childrenList = list;
	}


	@Override
	public int getCount() {
		 return childrenList.size();
	}

	@Override
	public Object getItem(int position) {
		return childrenList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.help_info_list_item_view, null);

			holder.childName = (TextView) convertView.findViewById(R.id.info_child_name);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		
		currentItem = childrenList.get(position);
		
		if(currentItem != null){
			// The item is kept in the tag so that the click listener, built on each bind, acts on
			// the row's current item.
			holder.childName.setTag(currentItem);
			holder.childName.setText(currentItem.getTitle());
			// getChildren() and getContent() must both be non-null here. The row collapses only
			// when both are empty, and it is made visible again otherwise because rows are
			// recycled.
			if(currentItem.getChildren().size()==0 && currentItem.getContent().equals("")){
				holder.childName.setVisibility(View.GONE);
			}else{
				holder.childName.setVisibility(View.VISIBLE);
			}
			
		}

		holder.childName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			
				currentItem = (PageChildren) v.getTag();
				
				if(currentItem.getChildren().size()>0){
					// A single child skips the intermediate level and opens details directly at
					// index 0 of the child list.
					if(currentItem.getChildren().size() == 1){
						initContentView(currentItem.getChildren(), 0);
					}else{
						// Only the four enum cases are handled. Any other type stores nothing
						// before the activity starts.
						switch (itemType) {
						case FAQ:
							DataController.getInstance().setFAQChildOfChildList(currentItem.getChildren());
							break;
						case RULES:
							DataController.getInstance().setRulesChildList(currentItem.getChildren());
							break;
						case COPYRIGHT:
							DataController.getInstance().setCopyrightChildList(currentItem.getChildren());
							break;
						case HELP:
							DataController.getInstance().setHelpChildList(currentItem.getChildren());
							break;
						}
						
						Intent intent = new Intent(context,FaqAndRulesActivity.class);
						// IS_FIRST_TIME false and the parent's title tell FaqAndRulesActivity that
						// this is a nested level.
						intent.putExtra("IS_FIRST_TIME", false);
						intent.putExtra("ITEM_TITLE", currentItem.getTitle());
						intent.putExtra("ITEM_TYPE", itemType);
						context.startActivity(intent);
					}
					
				}else{
					// A leaf passes the whole sibling list and the tapped index, so the details
					// screen gets both.
					initContentView(childrenList, position);
				}

			}
		});

		return convertView;
	}
	
	/**
	 * Stores the list for the current type in DataController, then starts details at the given
	 * index within that list.
	 */
	private void initContentView(List<PageChildren> itemList, int position){
		switch (itemType) {
		case FAQ:
			DataController.getInstance().setFAQList(itemList);

			break;
		case RULES:
			DataController.getInstance().setRulesList(itemList);

			break;
		case COPYRIGHT:
			DataController.getInstance().setCopyrightList(itemList);

			break;
		case HELP:
			DataController.getInstance().setHelpList(itemList);

			break;
		}
		
		Intent intent = new Intent(context, CmsItemDetailsActivity.class);
		intent.putExtra("ITEM_POSITION", position);
		intent.putExtra("ITEM_TYPE",itemType);
		context.startActivity(intent);
		
	}

	static class ViewHolder {
		TextView childName;
	}

}
