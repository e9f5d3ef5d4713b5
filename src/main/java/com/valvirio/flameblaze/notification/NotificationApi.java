/*
 * Schedules and cancels alarms that broadcast a title and message to NotificationReceiver, and is
 * called from Unity through its current activity. createNotification and clearAlarmManager build
 * intents with the same receiver, action and request code, so an alarm set under a notificationId
 * can later be cancelled with that same id. clearNotificationManager is separate: it removes
 * notifications already shown rather than pending alarms.
 */
package com.valvirio.flameblaze.notification;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class NotificationApi {
	
	public static void createNotification(String title, String message, int notificationTime, int notificationId) {
		Log.i("Unity", "NotificationApi createNotification start");
		
		
		Activity activity = UnityPlayer.currentActivity;
		
		int id = title.hashCode() ^ message.hashCode();
		
		Intent intent = new Intent(activity, NotificationReceiver.class);
		intent.setAction("ACTION_ALARM");
		intent.putExtra("com.valvirio.flameblaze.TITLE", title);
		intent.putExtra("com.valvirio.flameblaze.MESSAGE", message);
		
		// The request code notificationId keeps alarms apart, and FLAG_UPDATE_CURRENT replaces the
		// extras of an existing pending intent with the same id, so rescheduling an id overwrites
		// its title and message.
		PendingIntent pendIntent = PendingIntent.getBroadcast(activity, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmMan = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		// RTC uses wall-clock time, and notificationTime is an offset in milliseconds, so 60000
		// fires one minute from now.
		alarmMan.set(AlarmManager.RTC, System.currentTimeMillis() + notificationTime, pendIntent);
		
		Log.i("Unity", "NotificationApi createNotification End");
	}
	
	public static void clearAlarmManager(int notificationId) {
		Log.i("Unity", "NotificationApi clearNotification start");
		Activity activity = UnityPlayer.currentActivity;

		Intent intent = new Intent(activity, NotificationReceiver.class);
		intent.setAction("ACTION_ALARM");
		// Matching ignores extras, so this intent finds the one built in createNotification as
		// long as the action and request code are the same.
		PendingIntent pendIntent = PendingIntent.getBroadcast(activity, notificationId, intent, 0);
		AlarmManager alarmMan = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		alarmMan.cancel(pendIntent);
		// Cancelling the pending intent as well as the alarm means it can no longer be sent.
		pendIntent.cancel();
		
		Log.i("Unity", "NotificationApi clearNotification emd");
	}
	
	public static void clearNotificationManager() {
		Log.i("Unity", "NotificationApi clearNotificationManager start");
		Activity activity = UnityPlayer.currentActivity;
		NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// cancelAll removes every notification this app has posted.
		notificationManager.cancelAll();
		
		Log.i("Unity", "NotificationApi clearNotificationManager end");
	}
}
