/*
 * Ignores the incoming intent's contents and sends a new addNumAction broadcast with no extras
 * through the receiving context.
 */
package com.tornetec.beautytime.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tornetec.beautytime.fragment.MainFragment;

/**
 * MainFragment's minute alarm is addressed to this receiver; it sends addNumAction on to the
 * receiver that MainFragment registers, which counts the new pictures.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		context.sendBroadcast(new Intent(MainFragment.addNumAction));
	}
}
