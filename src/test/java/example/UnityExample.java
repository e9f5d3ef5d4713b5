/*
 * Runs the plug-in from start to finish under Robolectric and prints each result instead of
 * asserting it: the Play services check, background token registration, one reminder scheduled and
 * fired, then alarm and notification clearing. It borrows UnityPluginTest's setup and helpers, so
 * startGame has to run first to set the activity and the shadows. Every input comes from a system
 * property with a default.
 */
package example;

import android.app.Notification;

import com.valvirio.flameblaze.notification.NotificationApi;

import jp.zalbevo.unity.lib.GcmRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Does Unity's part: starts the game, then calls the plug-in as a game's script would.
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

	@Test
	public void play() throws InterruptedException {
		// The same id goes to createNotification and clearAlarmManager, so the clear below targets
		// the alarm scheduled here.
		int id = Integer.getInteger("id", 1);
		UnityPluginTest game = new UnityPluginTest();
		game.startGame();
		System.out.println("checkPlayServices: " + GcmRegistrar.checkPlayServices(game.activity));
		GcmRegistrar.setProjectNumber(System.getProperty("projectNumber", "123456789012"));
		GcmRegistrar.registerInBackground(game.activity);
		// Polls for up to about five seconds and prints null if the game got nothing.
		System.out.println("the game received: " + game.gameReceived());

		NotificationApi.createNotification(System.getProperty("title", "Energy full"), System.getProperty("message", "Come back"),
				Integer.getInteger("delay", 60000), id);
		System.out.println("alarm due in " + game.fireNext() + " ms, fired");
		for (Notification shown : game.notifications.getAllNotifications()) {
			System.out.println("shown: " + shown.extras.get(Notification.EXTRA_TITLE) + " / " + shown.extras.get(Notification.EXTRA_TEXT));
		}
		NotificationApi.clearAlarmManager(id);
		// The alarm has already fired, so this count shows what is still scheduled after
		// cancelling id.
		System.out.println("clearAlarmManager: " + game.alarms.getScheduledAlarms().size() + " left");
		NotificationApi.clearNotificationManager();
		System.out.println("clearNotificationManager: " + game.notifications.size() + " left");
	}
}
