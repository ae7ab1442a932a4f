/*
 * A cancel helper used by SodaoImageView; cancel(true) also interrupts a running worker, and a
 * cancelled task skips onPostExecute.
 */
package com.tornetec.beautytime.util;

import android.os.AsyncTask;

public class AsyncTaskUtil {

	/**
	 * Cancels a task that is still pending or running; a null task (never started) is ignored.
	 */
	public static void cancelTask(AsyncTask<?, ?, ?> task) {
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			task.cancel(true);
		}
	}
}
