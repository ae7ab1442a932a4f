/*
 * Backs a list of city names: each row shows a City's cname in the cityname text view and keeps
 * the City itself as that view's tag. Items come from a list passed to the constructor, which is
 * used directly, or from setListItems, which appends to whatever list is held.
 */
package com.tornetec.beautytime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tornetec.beautytime.R;
import com.tornetec.beautytime.bean.City;

import java.util.ArrayList;
import java.util.List;

public class CityListViewAdapter extends BaseAdapter {
	private LayoutInflater listContainer;
	private ArrayList<City> listItems;

	/**
	 * Starts with an empty item list, which setListItems fills.
	 */
	public CityListViewAdapter(Context context) {
		listContainer = LayoutInflater.from(context);
		listItems = new ArrayList<City>();
	}
	public CityListViewAdapter(Context context,ArrayList<City> data) {
		listContainer = LayoutInflater.from(context);
		// The caller's list is held without copying, so setListItems adds into that same list.
		this.listItems = data;
	}
	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ListViewHolder {
		public TextView nameView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListViewHolder holder = null;
		// Rows are recycled: a row is inflated and its holder stored as its tag only when none is
		// reused.
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.citylist, null);
			holder = new ListViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.cityname);
			convertView.setTag(holder);
		} else {
			holder = (ListViewHolder) convertView.getTag();
		}
		City city=listItems.get(position);
		holder.nameView.setText(city.cname);
		holder.nameView.setTag(city);
		return convertView;
	}
	
	public void setListItems(List<City> listItems) {
		// Appends rather than replaces; calling twice with the same cities lists them twice.
		this.listItems.addAll(listItems);
	}

}
