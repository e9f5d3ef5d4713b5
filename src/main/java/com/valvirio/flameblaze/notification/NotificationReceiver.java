/*
 * Turns a broadcast that carries a title and a message extra into a status-bar notification, which
 * opens the app's launch activity when tapped and goes away once tapped. The notify id is built
 * from the title and the message, so a second broadcast with the same pair replaces the
 * notification already shown instead of adding another.
 */
package com.valvirio.flameblaze.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("Unity", "NotificationReceiver onReceive");
		// Both extras must be present, because a null title or message makes the hashCode call in
		// notify throw.
		String title = intent.getStringExtra("com.valvirio.flameblaze.TITLE");
		String message = intent.getStringExtra("com.valvirio.flameblaze.MESSAGE");
		Notification notification = new Notification.Builder(context)
				.setContentTitle(title)
				.setContentText(message)
				.setSmallIcon(IconUtilities.getIconId(context))
				.setLargeIcon(IconUtilities.getLargeIcon(context))
				.setContentIntent(PendingIntent.getActivity(context, 0, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()), 0))
				.setAutoCancel(true)
				.build();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// createNotification's id: the same reminder shows once.
		notificationManager.notify(title.hashCode() ^ message.hashCode(), notification);
	}
}
