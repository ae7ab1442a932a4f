/*
 * Each setImageUrl call cancels the previous load, shows the loading drawable at once and starts a
 * new LoadTask on the thread-pool executor, so only the latest URL can reach the view. LoadTask
 * fetches through CacheManage in the background. Back on the main thread, it hides the progress
 * view and shows the bitmap or the fail drawable.
 */
package com.tornetec.beautytime.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tornetec.beautytime.cache.CacheManage;
import com.tornetec.beautytime.util.AsyncTaskUtil;

/**
 * An ImageView that shows a picture from a URL, fetched through CacheManage on a worker thread.
 */
public class SodaoImageView extends ImageView {

	private LoadTask loadTask;

	public SodaoImageView(Context context) {
		super(context);
	}

	public SodaoImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows loadingResId, then the picture, or failResId when it can't be had. progress, when
	 * not null, shows while it loads. type picks CacheManage's memory cache.
	 */
	public void setImageUrl(String url, View progress, int failResId,
			int loadingResId, int type) {
		// A cancelled task never runs onPostExecute, so an older, slower URL can't overwrite the
		// new picture.
		AsyncTaskUtil.cancelTask(loadTask);
		setImageResource(loadingResId);
		loadTask = new LoadTask(url, progress, failResId, type);
		// The thread pool lets many views load in parallel instead of queueing on the serial
		// default executor.
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Stops a load and clears the picture, for reuse.
	 */
	public void resertStates() {
		AsyncTaskUtil.cancelTask(loadTask);
		loadTask = null;
		setImageDrawable(null);
	}

	/**
	 * An inner, non-static class, so onPostExecute can set the picture on its owning view.
	 */
	class LoadTask extends AsyncTask<Void, Void, Bitmap> {
		String url;
		View progress;
		int failResId;
		int type;

		LoadTask(String url, View progress, int failResId, int type) {
			this.url = url;
			this.progress = progress;
			this.failResId = failResId;
			this.type = type;
		}

		@Override
		protected void onPreExecute() {
			if (progress != null) {
				progress.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			return CacheManage.getInstance().getBitmap(url, type);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (progress != null) {
				progress.setVisibility(View.GONE);
			}
			if (bitmap != null) {
				setImageBitmap(bitmap);
			} else {
				setImageResource(failResId);
			}
		}
	}
}
