/*
 * Shows thumbnails in rows of three: each list row holds up to three NewSodaoImageView cells
 * filled from consecutive items, and a tap on a cell opens StarDetailActivity with that item's
 * pid. Cell width is computed once in the constructor from the screen width and a margin. set
 * replaces the data and turns null or an empty list into a fresh empty one.
 */
package com.tornetec.beautytime.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tornetec.beautytime.AppApplication;
import com.tornetec.beautytime.R;
import com.tornetec.beautytime.activity.StarDetailActivity;
import com.tornetec.beautytime.bean.GirlTime;
import com.tornetec.beautytime.util.DensityUtil;
import com.tornetec.beautytime.view.NewSodaoImageView;

import java.util.ArrayList;

public class MyStarListViewAdapter extends BaseAdapter {
	private ArrayList<GirlTime> listItems;
	private LayoutInflater la;
	Context context;
	int lpmargin_left = 5;
	int width;

	public MyStarListViewAdapter(Context context,ArrayList<GirlTime> data) {
		this.context=context;
		la=LayoutInflater.from(context);
		this.listItems = data;
		// The initial 5 is in dp and is converted to pixels here, before the width calculation
		// uses it.
		this.lpmargin_left = DensityUtil.dip2px(context,
				lpmargin_left);
		// Three cells leave four gaps; with a 1080-pixel screen and a 15-pixel margin, width is
		// (1080 - 60) / 3 = 340.
		this.width = (AppApplication.getWidthPixels() - lpmargin_left * 4) / 3;
	}

	@Override
	public int getCount() {
		// The row count rounds up: 7 items give 2 full rows plus 1, so 3 rows, and the last row
		// shows only item 6.
		int i = listItems.size() / 3;
		return i + (listItems.size() % 3 == 0 ? 0 : 1);
	}

	@Override
	public Object getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		public NewSodaoImageView img1, img2, img3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = la.inflate(R.layout.new_my_show_item, null);
			holder.img1 = (NewSodaoImageView) convertView
					.findViewById(R.id.img1);
			holder.img2 = (NewSodaoImageView) convertView
					.findViewById(R.id.img2);
			holder.img3 = (NewSodaoImageView) convertView
					.findViewById(R.id.img3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		setImage(holder.img1, listItems.get(position * 3), position);
		// Cells are reset to VISIBLE each time because a recycled row may have had them GONE for a
		// short last row.
		if (position * 3 + 1 < listItems.size()) {
			holder.img2.setVisibility(View.VISIBLE);
			setImage(holder.img2, listItems.get(position * 3 + 1), position);
		} else {
			holder.img2.setVisibility(View.GONE);
		}
		if (position * 3 + 2 < listItems.size()) {
			holder.img3.setVisibility(View.VISIBLE);
			setImage(holder.img3, listItems.get(position * 3 + 2), position);
		} else {
			holder.img3.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * 
	 * @Title: setImage
	 * @Description: 设置图片属性
	 * @param img
	 * @param vo
	 * @param dex
	 * @return void 返回类型
	 */
	public void setImage(NewSodaoImageView img, final GirlTime vo, int dex) {
		img.setLayout(lpmargin_left, width);
		// Loads the small-image URL; the click listener is replaced on every bind, so a recycled
		// cell opens the item it now shows.
		img.getImageView().setImageUrl(
				vo.getSmallPigUrl(),null,
				R.drawable.noloadimg,
				R.color.image_backgroud,4);
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, StarDetailActivity.class);
				intent.putExtra("pid", vo.getPid());
				context.startActivity(intent);
			}
		});
	}

	public void set(ArrayList<GirlTime> _listItems) {
		if (_listItems!=null&&_listItems.size() > 0) {
			this.listItems = _listItems;
		} else {
			this.listItems = new ArrayList<GirlTime>();
		}
	}
}
