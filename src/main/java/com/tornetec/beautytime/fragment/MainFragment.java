/*
 * Runs the main screen: a pager of GirlTime entries for the chosen city, the shown entry's
 * details, a badge counting new images, a share dialog and a fan of composer buttons.
 * onActivityCreated registers a receiver, reads the saved city, starts GetNowTimeTask and the
 * first GetHttpData load. GetHttpData results replace or prepend to girlTimelist, which the
 * adapter and MyChangeViewCallback read by index. A repeating alarm aimed at AlarmReceiver is
 * aligned to the server's minute boundary, and each addNumAction broadcast that
 * MyBroadcastReceiver gets raises newimagecount, which time_handler draws. girlTime, currentIndex
 * and isStar follow the shown page and are shared by setUserInfo, store and share.
 */
package com.tornetec.beautytime.fragment;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.slidingmenu.lib.SlidingMenu;
import com.tornetec.beautytime.AppApplication;
import com.tornetec.beautytime.AppContext;
import com.tornetec.beautytime.Preferences;
import com.tornetec.beautytime.R;
import com.tornetec.beautytime.activity.CityActivity;
import com.tornetec.beautytime.activity.MemuActivity;
import com.tornetec.beautytime.adapter.IndexPortraitAdapter;
import com.tornetec.beautytime.api.SodaoApi;
import com.tornetec.beautytime.bean.GirlTime;
import com.tornetec.beautytime.cache.CacheManage;
import com.tornetec.beautytime.demo.MenuRightAnimations;
import com.tornetec.beautytime.util.AlarmReceiver;
import com.tornetec.beautytime.util.AsyncTaskUtil;
import com.tornetec.beautytime.util.FileUtils;
import com.tornetec.beautytime.util.ToastUtil;
import com.tornetec.beautytime.util.VibrateHelper;
import com.tornetec.beautytime.view.BeautyTimeProgressBar;
import com.tornetec.beautytime.view.ComposerLayout;
import com.tornetec.beautytime.view.MyViewPager;
import com.tornetec.view.image.MD5;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.ShareImage;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimerTask;

public class MainFragment extends Fragment implements View.OnTouchListener {

	LayoutInflater mInflater; // 布局装载器对像
	public ImageView logo;
	public ImageButton composer_button_store;
	private View p_View;
	private GirlTime girlTime;
	/**
	 * One list instance for the whole fragment: the adapter is built on it, the callback reads it
	 * by index, and GetHttpData clears and refills it in place.
	 */
	private ArrayList<GirlTime> girlTimelist = new ArrayList<GirlTime>(); // 默认数据
	/**
	 * Holds the old entries only while a type 3 load puts older results in front of them.
	 */
	ArrayList<GirlTime> tempGirlTimeList;
	private BeautyTimeProgressBar beautyTimeEmptyProgress;
	private TextView cityname;
	private IndexPortraitAdapter portraitAdapter; // 图片适配器
	private MyViewPager pviewPager;
	MyViewPager.ChangeViewCallback callBack;
	private TextView p_piccount;
	private RelativeLayout topbarright;
	private TextView girlname, birthday, takecity,height,job; // 信息控件
	/**
	 * Defaults only; initCity overwrites both from preferences before the first load or title
	 * update.
	 */
	private String cityId = "59";
	private String cityName = "美女时钟";
	private ImageView love;

	private RelativeLayout composerButtonsShowHideButton;
	private ImageView composerButtonsShowHideButtonIcon;
	private ComposerLayout composerButtonsWrapper;// 父布局
	/**
	 * True while the composer buttons are fanned out; onClickView flips it each time it starts an
	 * open or close animation.
	 */
	private boolean areButtonsShowing = false;

	private AppApplication application;

	MyBroadcastReceiver myBroadcastReceiver;
	/**
	 * Number of addNumAction broadcasts since the last full reload or closeTimer; while it is 0
	 * the badge is hidden and the top-right button jumps to the newest page instead of reloading.
	 */
	int newimagecount = 0;
	String nextImageUrl = "";

	/**
	 * Whether the shown entry is stored; set by updateStarStatue on each page change and by store,
	 * and decides whether store adds or removes.
	 */
	private boolean isStar = false;
	/**
	 * Request code passed when CityActivity is started from the title.
	 */
	public static final int showcityCode = 111;
	/**
	 * Actions the fragment's receiver handles: changeCityAction carries "id&name" in the
	 * ReturnCityInfo extra, addNumAction raises the new-image count.
	 */
	public static final String changeCityAction = "com.tornetec.beautytime.activity.changecity";
	public static final String addNumAction = "com.tornetec.beautytime.activity.addnum";

	TimerTask mTimerTask = null;

	/**
	 * Parses the server time from getNowTime; shared by GetNowTimeTask and startTimer.
	 */
	static public DateFormat nowdf = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Used for star lookups, adding and deleting stored entries, and the SD card check.
		application = (AppApplication) this.getActivity().getApplication();
		mInflater = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates with the inflater kept in onCreate and no parent view.
		p_View = mInflater.inflate(R.layout.main, null);
		logo = (ImageView) p_View.findViewById(R.id.logo);
		composer_button_store = (ImageButton) p_View
				.findViewById(R.id.composer_button_store);
		
		// Views are looked up here so that onActivityCreated can wire them.
		p_findView();
		return p_View;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		callBack = new MyChangeViewCallback();
		myBroadcastReceiver = new MyBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(addNumAction);
		filter.addAction(changeCityAction);
		// Registered on the activity, so onDestroy must unregister it there.
		this.getActivity().registerReceiver(myBroadcastReceiver, filter);

		// Must run before p_initView and the first GetHttpData so the title and the request both
		// use the saved city.
		initCity();

		// Cancels any earlier time task so only one server-time request is in flight before the
		// alarm is set.
		AsyncTaskUtil.cancelTask(nowTimeTask);
		nowTimeTask = new GetNowTimeTask();
		nowTimeTask.execute();
		logo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast requires the host to be MemuActivity.
				MemuActivity sela = (MemuActivity) getActivity();
				sela.toggle();
			}
		});

		// 初始化视图
		p_initView();

		// The adapter must exist before the load below finishes, because onPostExecute calls
		// portraitAdapter.change.
		portraitAdapter = new IndexPortraitAdapter(getActivity(), girlTimelist);
		pviewPager.setAdapter(portraitAdapter);
		pviewPager.setChangeViewCallback(callBack);

		AsyncTaskUtil.cancelTask(getHttpDataTask);
		// Type 1 is the first load: 9 entries from offset 0, replacing the list and showing the
		// last one.
		getHttpDataTask = new GetHttpData(null, 9, 0, 1);
		getHttpDataTask.execute();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	// 视图的事件监听
	public void p_initView() {
		// 设置标题
		cityname.setText(cityName);
		cityname.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends the current name so CityActivity can show it; the result comes back with
				// request code showcityCode.
				Intent mIntent = new Intent(getActivity(), CityActivity.class);
				mIntent.putExtra("nowcityname", cityName);
				startActivityForResult(mIntent, showcityCode);
				getActivity().overridePendingTransition(R.anim.slide_up_in,
						R.anim.slide_down_out1);
			}
		});

		// 无新图时跳到最新一张，有新图时重新加载
		topbarright.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no new images the button only navigates: on the last page it shows the
				// newest-loaded toast, otherwise it jumps to the last index; e.g. 9 entries on
				// page 4 jumps to 8.
				if (newimagecount == 0) {
					if (pviewPager.getCurrentItem() == (girlTimelist.size() - 1)) {
						ToastUtil.showMessage(AppContext.getContext(),
								R.string.load_newset_girltime);
					} else {
						pviewPager.setCurrentItem(girlTimelist.size() - 1,
								false);
					}

				} else {
					// Type 2 reloads the newest entries and ends with the same toast.
					getHttpDataTask = new GetHttpData(null, 9, 0, 2);
					getHttpDataTask.execute();
				}

			}
		});
	}

	/**
	 * Badge redraws go through time_handler so they run on the thread that owns the handler.
	 */
	void refreshNum() {
		time_handler.sendEmptyMessage(0);
	}

	@Override
	public void onDestroy() {
		// Stops both tasks through AsyncTaskUtil and removes the receiver registered in
		// onActivityCreated.
		AsyncTaskUtil.cancelTask(nowTimeTask);
		AsyncTaskUtil.cancelTask(getHttpDataTask);
		if (myBroadcastReceiver != null) {
			getActivity().unregisterReceiver(myBroadcastReceiver);
		}
		super.onDestroy();
	}

	// 分享对话框
	private final CharSequence[] sharePlatFormArr = new CharSequence[] { "新浪微博",
			"腾讯微博", "取消", };
	private Dialog sharePlatFormDialog;

	@SuppressWarnings("deprecation")
	private void showShareDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setItems(sharePlatFormArr,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int item) {
						final Context mContext = getActivity();
						UMSocialService controller = UMServiceFactory
								.getUMSocialService("Android",
										RequestType.SOCIAL);
						SocializeConfig socializeConfig = new SocializeConfig();
						socializeConfig.setDefaultShareLocation(false);
						controller.setConfig(socializeConfig);

						// 图片
						File shareFile = new File(CacheManage.getInstance()
								.getCachePath(), MD5.getMD5(girlTime
								.getBigPigUrl()) + ".0");

						ShareImage shareImage = new ShareImage(mContext,
								shareFile);
						controller.setShareImage(shareImage);
						// 文字
						String shareContent = new StringBuffer(
								"刚刚通过android客户端分享了一张#搜道美女时钟# @")
								.append(girlTime.getRealname()).append(" ")
								.append("http://www.share.example/app/showtime/girl ")
								.toString();
						controller.setShareContent(shareContent);
						// 0 shares to SHARE_MEDIA.SINA, 1 to SHARE_MEDIA.TENCENT; the third item
						// does nothing here.
						switch (item) {
						case 0:
							SocializeListeners.DirectShareListener directShareSinaListener = new SocializeListeners.DirectShareListener() {
								@Override
								public void onOauthComplete(
										String selectedShareList,
										SHARE_MEDIA trueShareList) {
								}

								@Override
								public void onAuthenticated(SHARE_MEDIA media) {
								}
							};
							controller.directShare(mContext, SHARE_MEDIA.SINA,
									directShareSinaListener);
							sharePlatFormDialog.dismiss();
							break;
						case 1:
							SocializeListeners.DirectShareListener directShareQQListener = new SocializeListeners.DirectShareListener() {
								@Override
								public void onOauthComplete(
										String selectedShareList,
										SHARE_MEDIA trueShareList) {
								}

								@Override
								public void onAuthenticated(SHARE_MEDIA media) {
								}
							};
							controller.directShare(getActivity(),
									SHARE_MEDIA.TENCENT, directShareQQListener);
							sharePlatFormDialog.dismiss();
							break;
						default:
							break;
						}
					}
				});
		sharePlatFormDialog = builder.create();
		sharePlatFormDialog.setTitle("微博分享");
		sharePlatFormDialog.show();
	}

	/**
	 * Shown by message(); a fixed notice with one button.
	 */
	public void showAlertDialog() {
		new AlertDialog.Builder(getActivity())
				.setTitle("信息提示")
				.setMessage("此版本不提供私信功能，敬请期待")
				.setPositiveButton("确定",
						null).show();

	}

	/**
	 * Chooses the stored or unstored button background from the application's count for this pid
	 * and records the result in isStar.
	 */
	void updateStarStatue(GirlTime girlTime) {

		int girlcount = application.checkGirlIsStar(girlTime.getPid());
		if (girlcount > 0) {
			composer_button_store
					.setBackgroundResource(R.drawable.composer_store1_bt);
			isStar = true;
		} else {
			composer_button_store
					.setBackgroundResource(R.drawable.composer_store_bt);
			isStar = false;
		}

	}

	// 异步获取美女列表
	class GetHttpData extends AsyncTask<Void, Void, ArrayList<GirlTime>> {
		/**
		 * tick and offset are passed straight to getGirlTimeList; type decides how the result is
		 * merged and where the pager lands.
		 */
		String tick;
		int count;
		int offset;
		int type;

		public GetHttpData(String tick, int count, int offset, int type) {
			this.tick = tick;
			this.count = count;
			this.offset = offset;
			this.type = type;
		}

		@Override
		protected void onPreExecute() {
			beautyTimeEmptyProgress.start();

		}

		@Override
		protected ArrayList<GirlTime> doInBackground(Void... params) {
			// Reads cityId when the background work starts, so a city change afterwards does not
			// affect this request.
			return SodaoApi.getInstance().getGirlTimeList(cityId, tick, count,
					offset);
		}

		@Override
		protected void onPostExecute(ArrayList<GirlTime> result) {

			// Ended on every outcome, including an empty or null result.
			beautyTimeEmptyProgress.end();

			// 判断一定要在更新视图之前，防止获取不到数据时空指针错误
			if (result != null && result.size() > 0) {

				// Types 1, 2 and 5 replace the whole list with the result.
				if (type == 1 || type == 2 || type == 5) {
					girlTimelist.clear();
					girlTimelist.addAll(result);

				}
				// Type 3 puts the older page in front: e.g. 9 shown entries and 10 results give
				// 19, with the 10 results at indexes 0 to 9.
				if (type == 3) {
					tempGirlTimeList = new ArrayList<GirlTime>();
					tempGirlTimeList.addAll(girlTimelist);
					girlTimelist.clear();
					girlTimelist.addAll(result);
					girlTimelist.addAll(tempGirlTimeList);
				}
				portraitAdapter.change(girlTimelist);

				if (type == 1 || type == 2 || type == 5) {
					// Replacing loads show the newest entry, refresh the details and reset the
					// badge to hidden.
					pviewPager.setCurrentItem(girlTimelist.size() - 1, false);
					girlTime = girlTimelist.get(girlTimelist.size() - 1);
					updateViewByHand(girlTime, (girlTimelist.size() - 1));
					newimagecount = 0;
					refreshNum();

				} else if (type == 3) {
					// After prepending, index result.size() is the entry that was first before, so
					// the same picture stays on screen; in the example, old index 0 becomes 10.
					pviewPager.setCurrentItem(result.size(), false);
				}
				portraitAdapter.notifyDataSetChanged();
				if (type == 2) {
					ToastUtil.showMessage(AppContext.getContext(),
							R.string.load_newset_girltime);
				}
			} else {
				// A null or empty result keeps the current list untouched.
				ToastUtil.showMessage(AppContext.getContext(),
						R.string.main_notnet_data);
			}

			((MemuActivity) getActivity())
					.setViewPagerHeigh(composerButtonsWrapper.getHeight());
			((MemuActivity) getActivity())
					.setTouchModeAbove(SlidingMenu.TOUCHMODE_OUTSIDE_VIEWPAGER);

		}

	}
	/**
	 * Used when code, not a swipe, changes the page, so currentIndex stays in step with the pager.
	 */
	public void updateViewByHand(GirlTime girlTime, int index) {
		currentIndex = index;
		setUserInfo(girlTime);
	}

	public void setUserInfo(GirlTime girlTime) {
		if (girlTime != null) {
			// check is already
			updateStarStatue(girlTime);

			girlname.setText(girlTime.getRealname());
			birthday.setText(girlTime.getBirthday());
			takecity.setText(girlTime.getTakeCity());
			// A height of "0" or blank shows the placeholder; otherwise "cm" is appended, e.g.
			// "165" shows "165cm".
			if(!"0".equals(girlTime.getHeight()) && !("".equals(girlTime.getHeight().trim()))){
				height.setText(girlTime.getHeight() + "cm");
			}else{
				height.setText("保密");
			}
			
			if("".equals(girlTime.getJob().trim())){
				job.setText("保密");
			}else
			if(girlTime.getJob().trim().length() > 7){
				job.setText(girlTime.getJob().trim().subSequence(0, 7));
			}else{
				job.setText(girlTime.getJob().trim());
			}
			
		}

	}

	boolean isNull(Object obj) {
		if (obj == null)
			return true;
		return false;
	}

	/**
	 * The saved value must have the form "id&name"; text after a second "&" is ignored.
	 */
	void initCity() {
		String[] appInfo = Preferences.getInstance().getPreferencesCityInfo()
				.split("&");
		cityId = appInfo[0];
		cityName = appInfo[1];
	}

	void p_findView() {
		// The isNull guards make later calls keep the views already found.
		if (isNull(beautyTimeEmptyProgress)) {
			beautyTimeEmptyProgress = (BeautyTimeProgressBar) p_View
					.findViewById(R.id.emptyProgress);
		}
		if (isNull(cityname)) {
			cityname = (TextView) p_View.findViewById(R.id.cityname);
		}
		if (isNull(pviewPager)) {
			pviewPager = (MyViewPager) p_View.findViewById(R.id.p_viewpager);
		}
		// 主界面左下角的信息
		if (isNull(girlname)) {
			girlname = (TextView) p_View.findViewById(R.id.girlname);
		}
		if (isNull(birthday)) {
			birthday = (TextView) p_View.findViewById(R.id.birthday);
		}
		if (isNull(takecity)) {
			takecity = (TextView) p_View.findViewById(R.id.takecity);
		}
		if (isNull(height)) {
			height = (TextView) p_View.findViewById(R.id.height);
		}
		if (isNull(job)) {
			job = (TextView) p_View.findViewById(R.id.job);
		}
		
		if (isNull(p_piccount)) {
			p_piccount = (TextView) p_View.findViewById(R.id.p_piccount);
		}
		if (isNull(topbarright)) {
			topbarright = (RelativeLayout) p_View
					.findViewById(R.id.topbarright);
		}
		if (isNull(love)) {
			love = (ImageView) p_View.findViewById(R.id.love);
		}

		// The composer views are looked up and wired on every call, unlike the guarded views
		// above.
		composerButtonsWrapper = (ComposerLayout) p_View
				.findViewById(R.id.composer_buttons_wrapper);
		composerButtonsShowHideButton = (RelativeLayout) p_View
				.findViewById(R.id.composer_buttons_show_hide_button);
		composerButtonsShowHideButtonIcon = (ImageView) p_View
				.findViewById(R.id.composer_buttons_show_hide_button_icon);

		composerButtonsShowHideButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				onClickView(v, false);
			}
		});

		// Plays once on setup with arguments 0, 360 and 200.
		composerButtonsShowHideButton.startAnimation(MenuRightAnimations
				.getRotateAnimation(0, 360, 200));
		// Any touch on the wrapper reaches onTouch, which closes an open fan.
		composerButtonsWrapper.setOnTouchListener(this);
		composerButtonsWrapper.setMainFragment(this);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		onClickView(v, true);
		// Returning false leaves the event to the wrapper's own handling.
		return false;
	}

	public void onClickView(View v, boolean isOnlyClose) {

		// The touch path only ever closes; when the fan is already closed it does nothing.
		if (isOnlyClose) {
			if (areButtonsShowing) {
				MenuRightAnimations.startAnimationsOut(composerButtonsWrapper,
						300);
				composerButtonsShowHideButtonIcon
						.startAnimation(MenuRightAnimations.getRotateAnimation(
								-315, 0, 300));
				areButtonsShowing = !areButtonsShowing;
			}
		} else {
			// A button click toggles: open plays out and rotates the icon back to 0, closed plays
			// in and rotates it to -315.
			if (areButtonsShowing) {
				MenuRightAnimations.startAnimationsOut(composerButtonsWrapper,
						300);
				composerButtonsShowHideButtonIcon
						.startAnimation(MenuRightAnimations.getRotateAnimation(
								-315, 0, 300));
			} else {
				MenuRightAnimations.startAnimationsIn(composerButtonsWrapper,
						300);
				composerButtonsShowHideButtonIcon
						.startAnimation(MenuRightAnimations.getRotateAnimation(
								0, -315, 300));
			}
			areButtonsShowing = !areButtonsShowing;
		}
	}

	/**
	 * Index of the shown page; changeView compares it with 1 and updateViewByHand sets it after
	 * reloads.
	 */
	int currentIndex = 0;

	public class MyChangeViewCallback implements MyViewPager.ChangeViewCallback {
		@Override
		public void changeView(boolean left, boolean right) {

			// Reaching the second page asks for older entries, before the time of the current
			// first entry: e.g. dt "... 08:30:15" gives tick "08:30".
			if (currentIndex == 1) {
				GirlTime mygirltime = girlTimelist.get(0);
				String tempTime = mygirltime.getDt().split(" ")[1];
				String time = tempTime.substring(0,
						tempTime.lastIndexOf(":"));
				String[] myTempTime = time.split(":");
				String hour = myTempTime[0];
				String minute = myTempTime[1];
				// At 00:00 nothing earlier can be fetched, so only a toast is shown.
				if("00".equals(hour) && "00".equals(minute)){
					Toast.makeText(getActivity(), "只能看到当日00:00以后的美女", Toast.LENGTH_SHORT).show();
				}else{
					// Type 3 with count 10 and offset -1 prepends the older page.
					getHttpDataTask = new GetHttpData(time,
							10, -1, 3);
					getHttpDataTask.execute();
				}
			}
		}

		@Override
		public void getCurrentPageIndex(int index) {

			currentIndex = index;
			// Keeps girlTime on the shown page so store and share act on it.
			girlTime = girlTimelist.get(index);
			setUserInfo(girlTime);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/*********************** 定时器模块 ************************************/

	// 异步获取服务器时间并设置每分钟一次的提醒
	class GetNowTimeTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {

			return SodaoApi.getInstance().getNowTime();
		}

		@Override
		protected void onPostExecute(String result) {

			// Delay in seconds until the next full minute of server time; stays 0 when the time is
			// empty or fails to parse, so the first alarm fires at once.
			int dey = 0;
			if (result != null && result.length() > 0) {
				try {

					Date date = nowdf.parse(result);
					// e.g. server seconds 45 give a delay of 15; seconds 0 give 60.
					if (date.getSeconds() >= 0 && date.getSeconds() <= 60) {
						dey = 60 - date.getSeconds();
					}

				} catch (ParseException e) {
					e.printStackTrace();
				}

			}
			mTimerTask = new TimerTask() {

				@Override
				public void run() {
					newimagecount++;
					time_handler.sendEmptyMessage(0);
				}
			};
			// Same component, action and request code 0 as in closeTimer, so that cancel matches
			// this alarm.
			Intent intent = new Intent(getActivity(), AlarmReceiver.class);
			intent.setAction(addNumAction);
			PendingIntent sender = PendingIntent.getBroadcast(getActivity(), 0,
					intent, 0);
			AlarmManager alarm = (AlarmManager) getActivity().getSystemService(
					Context.ALARM_SERVICE);
			// Wakes the device if needed; after the delay it repeats every 60 000 ms.
			alarm.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
					SystemClock.elapsedRealtime() + dey * 1000, 1000 * 60,
					sender);
		}

	}

	GetNowTimeTask nowTimeTask;

	// 定时器

	Handler time_handler = new Handler() {
		public void handleMessage(Message msg) {

			// The badge shows the count up to 99, "N" from 100, and hides at 0.
			if(newimagecount > 0){
				if (newimagecount < 100) {
					p_piccount.setText(String.valueOf(newimagecount));
				} else {
					p_piccount.setText("N");
				}
				p_piccount.setVisibility(View.VISIBLE);
			}else{
				p_piccount.setVisibility(View.GONE);
			}

			super.handleMessage(msg);
		}
	};

	/**
	 * Order: cancel the alarm and zero the badge first, then fetch the server time again and set a
	 * new alarm.
	 */
	public void reStartTimer() {
		closeTimer();
		AsyncTaskUtil.cancelTask(nowTimeTask);
		nowTimeTask = new GetNowTimeTask();
		nowTimeTask.execute();
	}

	public void startTimer() {

		// Same steps as GetNowTimeTask, but getNowTime runs on the calling thread.
		String nowtime = SodaoApi.getInstance().getNowTime();
		int dey = 0;
		if (nowtime != null && nowtime.length() > 0) {
			try {

				Date date = nowdf.parse(nowtime);
				if (date.getSeconds() >= 0 && date.getSeconds() <= 60) {
					dey = 60 - date.getSeconds();
				}

			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
		mTimerTask = new TimerTask() {

			@Override
			public void run() {
				newimagecount++;
				time_handler.sendEmptyMessage(0);
			}
		};
		Intent intent = new Intent(getActivity(), AlarmReceiver.class);
		intent.setAction(addNumAction);
		PendingIntent sender = PendingIntent.getBroadcast(getActivity(), 0,
				intent, 0);
		AlarmManager alarm = (AlarmManager) getActivity().getSystemService(
				Context.ALARM_SERVICE);
		alarm.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + dey * 1000, 1000 * 60, sender);
	}

	/**
	 * Builds a PendingIntent equal to the one used when scheduling so the alarm is found and
	 * cancelled.
	 */
	public void closeTimer() {
		Intent intent = new Intent(getActivity(), AlarmReceiver.class);
		intent.setAction(addNumAction);
		PendingIntent sender = PendingIntent.getBroadcast(getActivity(), 0,
				intent, 0);
		AlarmManager alarm = (AlarmManager) getActivity().getSystemService(
				Context.ALARM_SERVICE);
		alarm.cancel(sender);
		newimagecount = 0;
		time_handler.sendEmptyMessage(0);
	}

	public class MyBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A changeCityAction without a ReturnCityInfo extra is ignored.
			if (intent.getAction().equals(addNumAction)) {
				newimagecount++;
				time_handler.sendEmptyMessage(0);
			} else if (intent.getAction().equals(changeCityAction)) {
				if (intent.getStringExtra("ReturnCityInfo") != null) {
					changeCity(intent.getStringExtra("ReturnCityInfo"));
				}
			}

		}
	}

	// 分享
	public void share() {
		// Nothing to share until an entry has been shown.
		if (girlTime != null) {
			showShareDialog();
		}
	}

	private class SaveImgFileRunnable implements Runnable {
		// The stored girl, kept apart from girlTime, which follows the page shown.
		private final GirlTime girlTime;

		SaveImgFileRunnable(GirlTime girlTime) {
			this.girlTime = girlTime;
		}

		@Override
		public void run() {

			// 保存到SD卡
			try {
				// A failed small-image download posts to errorDownload; the big image is still
				// tried.
				FileUtils.downloadSmall(girlTime.getSmallPigUrl(),
						AppApplication.getImageDir());
			} catch (Exception e) {
				e.printStackTrace();
				errorDownload.sendEmptyMessage(0);
			}

			// The big image is taken from the cache only; if it isn't there, nothing more is
			// saved.
			Bitmap bigImgBitmap = CacheManage.getInstance().getBitmap(
					girlTime.getBigPigUrl(), 1);

			if (bigImgBitmap != null) {
				FileUtils.downloadBig(bigImgBitmap, AppApplication
						.getImageDir(), girlTime.getBigPigUrl());
			}
		}
	}

	/**
	 * Created with the fragment on the main thread, so the worker in SaveImgFileRunnable can show
	 * its toast through it.
	 */
	Handler errorDownload = new Handler() {

		public void handleMessage(Message msg) {
			Toast.makeText(getActivity(), "下载小图失败！", Toast.LENGTH_SHORT).show();
		}
	};

	// 收藏
	public void store() {

		if (girlTime != null) {
			// 判断sd卡是否可用
			if (!isStar && !application.checkSDCard()) {
				ToastUtil.showMessage(AppContext.getContext(), "SD卡不可用,不能收藏!");
				return;
			}

			if (!isStar) {
				// Captured so a page change during the insert does not change which entry is
				// stored and saved.
				final GirlTime storeGirlTime = girlTime;

				new AsyncTask<Void, Void, Integer>() {
					@Override
					protected void onPreExecute() {
						super.onPreExecute();
						love.setVisibility(View.VISIBLE);
						Animation toLargeAnimation = AnimationUtils
								.loadAnimation(getActivity(), R.anim.to_large);
						love.startAnimation(toLargeAnimation);
						VibrateHelper.Vibrate(getActivity(), 50);
					}

					@Override
					protected Integer doInBackground(Void... params) {
						// The insert runs off the main thread; 1 means stored, 2 means stored
						// earlier, anything else is a failure.
						return application.addGirlTime(storeGirlTime);
					}

					@Override
					protected void onPostExecute(Integer result) {
						love.setVisibility(View.GONE);
						if (result == 1) {
							Toast.makeText(AppContext.getContext(), "收藏成功",
									Toast.LENGTH_SHORT).show();
							isStar = true;
							composer_button_store
									.setBackgroundResource(R.drawable.composer_store1_bt);

							// 将图片下载下来
							new Thread(new SaveImgFileRunnable(storeGirlTime)).start();
						} else if (result == 2) {
							Toast.makeText(AppContext.getContext(), "该美女已经收藏过",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(AppContext.getContext(), "收藏失败",
									Toast.LENGTH_SHORT).show();
						}
					}
				}.execute();
			} else {
				// Removal runs on the calling thread, unlike the insert.
				boolean isSuccess = application.deleteGirlTime(girlTime
						.getPid());
				if (isSuccess) {
					Toast.makeText(AppContext.getContext(), "取消收藏成功",
							Toast.LENGTH_SHORT).show();
					isStar = false;
					composer_button_store
							.setBackgroundResource(R.drawable.composer_store_bt);
				} else {
					Toast.makeText(AppContext.getContext(), "取消收藏失败",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	// 留言
	public void message() {
		showAlertDialog();
	}

	/**
	 * An empty value is ignored, the same city id causes no reload, and otherwise the title
	 * changes and a type 5 load replaces the list.
	 */
	public void changeCity(String ReturnCityInfo) {

		if (!"".equals(ReturnCityInfo)) {
			String[] appInfo = ReturnCityInfo.split("&");
			if (!cityId.equals(appInfo[0])) {
				cityId = appInfo[0];
				cityName = appInfo[1];

				cityname.setText(cityName);
				getHttpDataTask = new GetHttpData(null, 9, 0, 5);
				getHttpDataTask.execute();
			}
		}
	}

	/**
	 * Latest data task; every load reassigns it, and only onActivityCreated and onDestroy cancel
	 * it.
	 */
	GetHttpData getHttpDataTask;

}
