/*
 * Shows a pager of girl images with the shown girl's profile, and lets the user favourite,
 * unfavourite or share the current image. onCreate reads the "pid" extra, binds views and
 * listeners, then starts GetData, which loads the detail list off the UI thread and opens the
 * pager at the page whose pid matches. The field girlTime is shared state: it is null until a page
 * is chosen, and the favourite and share buttons do nothing while it is null. GetData fills it
 * only for a match at index 0, and MyChangeViewCallback replaces it whenever the pager reports a
 * page. isStar mirrors whether that item is stored, and updateStarStatue sets it from the
 * application each time the profile is shown.
 */
package com.tornetec.beautytime.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tornetec.beautytime.AppApplication;
import com.tornetec.beautytime.AppContext;
import com.tornetec.beautytime.R;
import com.tornetec.beautytime.adapter.StarImageBrowserAdapter;
import com.tornetec.beautytime.bean.GirlTime;
import com.tornetec.beautytime.cache.CacheManage;
import com.tornetec.beautytime.util.FileUtils;
import com.tornetec.beautytime.util.ToastUtil;
import com.tornetec.beautytime.view.BeautyTimeProgressBar;
import com.tornetec.beautytime.view.MyViewPager;
import com.tornetec.view.image.MD5;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.ShareImage;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.io.File;
import java.util.ArrayList;

/**
 * Pages in girlTimelist and in the adapter come from the same list, so a pager index can be used
 * directly to look up the GirlTime shown.
 */
public class StarDetailActivity extends Activity {

	/**
	 * 分享平台选择对话框
	 */
	private Dialog sharePlatFormDialog;

	/**
	 * 分享平台选择列表
	 */
	private final CharSequence[] sharePlatFormArr = { "新浪微博", "腾讯微博", "取消" };

	/**
	 * 当前显示明星图片的VIEWPAGE
	 */
	private MyViewPager starViewPager;

	/**
	 * 显示明星图片的VIEWPAGE的适配器
	 */
	private StarImageBrowserAdapter starImageBrowserAdapter;

	/**
	 * 图片列表
	 */
	private ArrayList<GirlTime> girlTimelist = new ArrayList<GirlTime>();

	/**
	 * 顶部栏和底部栏是否可见
	 */
	private boolean isVisible = true;

	/**
	 * 顶部栏
	 */
	private RelativeLayout l_top_bar;

	/**
	 * 底部栏
	 */
	private RelativeLayout l_bottom_bar;

	/**
	 * 收藏
	 */
	private ImageView l_starView;

	/**
	 * 分享
	 */
	private ImageView l_shareView;

	/**
	 * 返回锚点
	 */
	private ImageView back1;

	/**
	 * 返回锚点
	 */
	private ImageView back2;

	/**
	 * 加载进度效果
	 */
	private BeautyTimeProgressBar beautyTimeEmptyProgress;

	/**
	 * 应用
	 */
	private AppApplication application;

	/**
	 * 当前对应的图片信息
	 */
	private GirlTime girlTime;

	/**
	 * 个人信息
	 */
	private TextView girlname, birthday, takecity, height, job;

	/**
	 * 是否收藏过
	 */
	private boolean isStar = true;

	/**
	 * 当前图片的PID
	 */
	private String pid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.stardetail);
		application = (AppApplication) getApplication();
		// pid is compared against each loaded item in GetData.onPostExecute to pick the starting
		// page.
		pid = getIntent().getStringExtra("pid");
		findView();
		setClick();
		// Started after findView because onPreExecute uses the progress bar found there.
		new GetData().execute();
	}

	void setClick() {
		l_starView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (girlTime != null) {
					// The SD card is checked only on the add path, because adding also writes
					// image files; removing never needs the card.
					if (!isStar && !application.checkSDCard()) {
						ToastUtil.showMessage(AppContext.getContext(), "SD卡不可用,不能收藏!");
						return;
					}

					if (!isStar) {
						// 未收藏, 收藏后在改变状态
						int result = application.addGirlTime(girlTime);
						// addGirlTime reports 1 for stored, 2 for already stored, and anything
						// else as failure; only code 1 flips the icon and isStar.
						if (result == 1) {
							Toast.makeText(StarDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
							l_starView.setImageResource(R.drawable.l_button_star_ok_bt);
							// After isStar flips, a refresh broadcast goes out and the files are
							// written on a new thread. The item passed in is captured now, so
							// swiping to another page before the thread runs does not change what
							// is saved.
							isStar = true;
							// 广播
							sendBroadcast(new Intent("com.tornetec.beautytime.activity.MyStarActivity.referf"));
							// 保存图片
							new Thread(new SaveImgFileRunnable(girlTime)).start();
						} else if (result == 2) {
							Toast.makeText(StarDetailActivity.this, "该美女已经收藏过", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(StarDetailActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
						}
					} else {
						// 取消收藏
						boolean isSuccess = application.deleteGirlTime(girlTime.getPid());
						// Only a successful delete sends the refresh broadcast; on failure isStar
						// and the icon stay as they were.
						if (isSuccess) {
							Toast.makeText(StarDetailActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
							l_starView.setImageResource(R.drawable.l_button_star_bt);
							isStar = false;
							// 广播
							sendBroadcast(new Intent("com.tornetec.beautytime.activity.MyStarActivity.referf"));
						} else {
							Toast.makeText(StarDetailActivity.this, "取消收藏失败", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});

		back1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});

		back2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Created on the UI thread, so the delayed runnable below runs there and may touch the
		// view.
		final Handler handler = new Handler();
		l_shareView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (girlTime != null) {
					// The button stays disabled for 1000 ms so a quick second tap cannot build and
					// show another share dialog.
					l_shareView.setClickable(false);
					showShareDialog();
					handler.postDelayed(new Runnable() {
						// 1秒后自动变为可点击
						public void run() {
							l_shareView.setClickable(true);
						}
					}, 1000);
				}
			}
		});
	}

	public void findView() {
		beautyTimeEmptyProgress = (BeautyTimeProgressBar) findViewById(R.id.l_emptyProgress);
		l_top_bar = (RelativeLayout) findViewById(R.id.my_top_bar);
		l_bottom_bar = (RelativeLayout) findViewById(R.id.my_bottom_bar);
		starViewPager = (MyViewPager) findViewById(R.id.star_viewpager);
		l_starView = (ImageView) findViewById(R.id.l_starView); // 收藏，采集
		l_shareView = (ImageView) findViewById(R.id.l_shareView);
		back1 = (ImageView) findViewById(R.id.back1);
		back2 = (ImageView) findViewById(R.id.back2);
		girlname = (TextView) findViewById(R.id.girlname);
		birthday = (TextView) findViewById(R.id.birthday);
		takecity = (TextView) findViewById(R.id.takecity);
		height = (TextView) findViewById(R.id.height);
		job = (TextView) findViewById(R.id.job);
	}

	/**
	 * @Title: showShareDialog
	 * @Description: 微博分享对话框
	 */
	private void showShareDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(sharePlatFormArr, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// A fresh controller and config are set up on every choice, with the default share
				// location turned off.
				UMSocialService controller = UMServiceFactory.getUMSocialService("Android", RequestType.SOCIAL);
				SocializeConfig socializeConfig = new SocializeConfig();
				socializeConfig.setDefaultShareLocation(false);
				controller.setConfig(socializeConfig);
				// The image shared is the cache file for the current big image, named by the MD5
				// of its URL plus ".0".
				File shareFile = new File(CacheManage.getInstance().getCachePath(),
						MD5.getMD5(girlTime.getBigPigUrl()) + ".0");
				ShareImage shareImage = new ShareImage(StarDetailActivity.this, shareFile);
				controller.setShareImage(shareImage);
				String shareContent = new StringBuffer().append("刚刚通过android客户端分享了一张").append("#示例美女时钟#").append(" ")
						.append("@").append(girlTime.getRealname()).append(" ")
						.append("http://www.beautyclock.example/app/showtime/girl ").toString();
				controller.setShareContent(shareContent);
				// Item 0 shares to Sina and item 1 to Tencent; item 2, the cancel entry, matches
				// no case.
				switch (item) {
				case 0: {
					SocializeListeners.DirectShareListener directShareSinaListener = new SocializeListeners.DirectShareListener() {

						public void onOauthComplete(String usid, SHARE_MEDIA platform) {
						}

						public void onAuthenticated(SHARE_MEDIA platform) {
						}
					};
					controller.directShare(StarDetailActivity.this, SHARE_MEDIA.SINA, directShareSinaListener);
					sharePlatFormDialog.dismiss();
					break;
				}
				case 1: {
					SocializeListeners.DirectShareListener directShareQQListener = new SocializeListeners.DirectShareListener() {

						public void onOauthComplete(String usid, SHARE_MEDIA platform) {
						}

						public void onAuthenticated(SHARE_MEDIA platform) {
						}
					};
					controller.directShare(StarDetailActivity.this, SHARE_MEDIA.TENCENT, directShareQQListener);
					sharePlatFormDialog.dismiss();
					break;
				}
				}
			}
		});
		// The dialog is kept in a field so the item listener above can dismiss it after starting a
		// share.
		sharePlatFormDialog = builder.create();
		sharePlatFormDialog.setTitle("微博分享");
		sharePlatFormDialog.show();
	}

	/**
	 * 保存图片
	 */
	private class SaveImgFileRunnable implements Runnable {
		// The stored girl, kept apart from girlTime, which follows the page shown.
		private final GirlTime girlTime;

		SaveImgFileRunnable(GirlTime girlTime) {
			this.girlTime = girlTime;
		}

		@Override
		public void run() {
			// If the big image is not in the cache, no big file is written, but the small image is
			// still downloaded.
			Bitmap bigImgBitmap = CacheManage.getInstance().getBitmap(girlTime.getBigPigUrl(), 1);
			if (null != bigImgBitmap) {
				FileUtils.downloadBig(bigImgBitmap, AppApplication.getImageDir(), girlTime.getBigPigUrl());
			}
			// 下载小时钟图片
			try {
				FileUtils.downloadSmall(girlTime.getSmallPigUrl(), AppApplication.getImageDir());
			} catch (Exception e) {
				// A failed small-image download is only printed, so the thread ends quietly.
				e.printStackTrace();
			}
		}
	}

	/**
	 * @Title: updateStarStatue
	 * @Description: 收藏视图更新
	 */
	void updateStarStatue(GirlTime girlTime) {
		// Any count above zero counts as favourited; zero or less shows the empty star and clears
		// isStar.
		int girlcount = application.checkGirlIsStar(girlTime.getPid());
		if (l_starView == null) {
			l_starView = (ImageView) findViewById(R.id.l_shareView);
		}
		if (girlcount > 0) {
			l_starView.setImageResource(R.drawable.l_button_star_ok_bt);
			isStar = true;
		} else {
			l_starView.setImageResource(R.drawable.l_button_star_bt);
			isStar = false;
		}
	}

	/**
	 * 设置个人信息
	 * 
	 * @param girlTime
	 */
	public void setUserInfo(GirlTime girlTime) {
		// A null item leaves every field and the star state unchanged.
		if (girlTime != null) {
			updateStarStatue(girlTime); // 视图更新
			girlname.setText(girlTime.getRealname()); // 名字
			birthday.setText(girlTime.getBirthday()); // 生日
			takecity.setText(girlTime.getTakeCity()); // 城市
			// A height of "0" or a blank one shows "保密"; otherwise "cm" is appended, so "168"
			// becomes "168cm".
			if ("0".equals(girlTime.getHeight()) || "".equals(girlTime.getHeight().trim())) {
				height.setText("保密");
			} else {
				height.setText(girlTime.getHeight() + "cm"); // 身高
			}
			// 职业超过7个字时截断
			if ("".equals(girlTime.getJob().trim())) {
				job.setText("保密");
			} else if (girlTime.getJob().trim().length() > 7) {
				// A trimmed job of 9 characters such as "ABCDEFGHI" shows as its first 7,
				// "ABCDEFG".
				job.setText(girlTime.getJob().trim().subSequence(0, 7));
			} else {
				job.setText(girlTime.getJob().trim());
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The big-image cache is emptied before the superclass teardown, when the activity is
		// destroyed.
		CacheManage.getInstance().clearBigCache();
		super.onDestroy();
	}

	class GetData extends AsyncTask<Void, Void, ArrayList<GirlTime>> {

		@Override
		protected void onPreExecute() {
			beautyTimeEmptyProgress.start();
		}

		@Override
		protected ArrayList<GirlTime> doInBackground(Void... params) {
			// Runs on a background thread; the result goes to onPostExecute on the UI thread.
			return application.getGrilTimeDetailList();
		}

		@Override
		protected void onPostExecute(ArrayList<GirlTime> result) {
			beautyTimeEmptyProgress.end();
			// A null or empty result leaves the pager with no adapter and girlTime null.
			if (result != null && result.size() > 0) {
				GirlTime mygirl = null;
				// 查找出图片的PID
				int currentIndex = result.size();
				for (int i = 0; i < result.size(); i++) {
					mygirl = result.get(i);
					if (pid.equals(mygirl.getPid())) {
						currentIndex = i;
						break;
					}
				}
				// 初始化的时候，显示第一条
				if (currentIndex == 0) {
					girlTime = mygirl;
					setUserInfo(girlTime);
				}
				girlTimelist.addAll(result);
				// The adapter gets the current visibility flag and both bars, so it can show or
				// hide them itself.
				starImageBrowserAdapter = new StarImageBrowserAdapter(StarDetailActivity.this, isVisible, l_top_bar,
						l_bottom_bar);
				starImageBrowserAdapter.change(result);
				starViewPager.setAdapter(starImageBrowserAdapter);
				// The callback is set before setCurrentItem, so it is in place when the start page
				// is applied.
				starViewPager.setChangeViewCallback(new MyChangeViewCallback());
				starViewPager.setCurrentItem(currentIndex);
				starImageBrowserAdapter.notifyDataSetChanged();
			}
		}
	}

	public class MyChangeViewCallback implements MyViewPager.ChangeViewCallback {

		@Override
		public void getCurrentPageIndex(int index) {
			// The index is used directly in girlTimelist, which holds the same items in the same
			// order as the adapter.
			girlTime = girlTimelist.get(index);
			setUserInfo(girlTime);
		}

		@Override
		public void changeView(boolean left, boolean right) {

		}

	}

}
