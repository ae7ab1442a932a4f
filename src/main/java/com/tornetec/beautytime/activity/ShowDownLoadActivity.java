/*
 * Shows one big picture and, when the button is pressed, saves it off the main thread. The view
 * and the save both fetch the URL with type 1 through CacheManage. So a save after the picture has
 * loaded reuses the memory or disk copy instead of downloading it a second time.
 */
package com.tornetec.beautytime.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tornetec.beautytime.AppApplication;
import com.tornetec.beautytime.R;
import com.tornetec.beautytime.cache.CacheManage;
import com.tornetec.beautytime.util.FileUtils;
import com.tornetec.beautytime.view.SodaoImageView;

/**
 * 大图: the picture of extra "showUrl", and a button that saves it into the image folder.
 */
public class ShowDownLoadActivity extends BaseActivity {

	private String showUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_download);
		showUrl = getIntent().getStringExtra("showUrl");
		SodaoImageView imageShow = (SodaoImageView) findViewById(R.id.myimageshow);
		imageShow.setImageUrl(showUrl, null, R.drawable.noloadimg, R.drawable.girl, 1);
	}

	/**
	 * 下载 (the button's android:onClick)
	 */
	public void download(View v) {
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				Bitmap bitmap = CacheManage.getInstance().getBitmap(showUrl, 1);
				// When the picture can't be had, the check short-circuits to false, so the failure
				// toast shows and no file is written.
				return bitmap != null
						&& FileUtils.downloadBig(bitmap, AppApplication.getImageDir(), showUrl);
			}

			@Override
			protected void onPostExecute(Boolean saved) {
				Toast.makeText(ShowDownLoadActivity.this,
						saved ? R.string.downloadSuccess : R.string.downloadFailure,
						Toast.LENGTH_SHORT).show();
			}
		}.execute();
	}
}
