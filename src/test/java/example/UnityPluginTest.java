/*
 * Tests the plug-in's public calls against Robolectric shadows. Each test starts the Unity stub
 * activity, whose onCreate sets UnityPlayer.currentActivity, and then drives NotificationApi or
 * GcmRegistrar. It then checks the alarm and notification shadows, the dialogs shown, and the
 * "Unity" log, where the UnityPlayer stub writes whatever the game receives. fireNext and
 * gameReceived advance the simulated system, and UnityExample reuses them.
 */
package example;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.pm.*;
import android.os.Looper;

import com.unity3d.player.UnityPlayerActivity;
import com.valvirio.flameblaze.notification.NotificationApi;

import jp.zalbevo.unity.lib.GcmRegistrar;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

// The plug-in, called as a game calls it through Unity.
@RunWith(RobolectricTestRunner.class)
public class UnityPluginTest {
	Activity activity;
	ShadowAlarmManager alarms;
	ShadowNotificationManager notifications;

	@Before
	public void startGame() {
		activity = Robolectric.setupActivity(UnityPlayerActivity.class);
		alarms = shadowOf(activity.getSystemService(AlarmManager.class));
		notifications = shadowOf(activity.getSystemService(NotificationManager.class));
	}

	/**
	 * Distinct ids and delays (60 s for id 1, one hour for id 2) let the next due alarm show which
	 * reminder is still scheduled.
	 */
	private void scheduleTwoReminders() {
		NotificationApi.createNotification("Energy full", "Come back", 60000, 1);
		NotificationApi.createNotification("Bonus", "Claim it", 3600000, 2);
	}

	// Fires the next alarm; returns how long until it was due.
	long fireNext() {
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// Some milliseconds pass between scheduling and this line, so a 60000 ms delay gives
		// something like 59990, which is why callers compare with a tolerance of 1000.
		long dueIn = alarm.triggerAtTime - System.currentTimeMillis();
		alarms.fireAlarm(alarm);
		// Running the main looper makes the fired broadcast reach NotificationReceiver before this
		// method returns.
		shadowOf(Looper.getMainLooper()).idle();
		return dueIn;
	}

	// Waits for the background registration; returns what the game received.
	String gameReceived() throws InterruptedException {
		// The loop makes 500 turns of 10 ms each, about five seconds in all, and idles the main
		// looper on every turn so that results posted from the background get delivered. It
		// returns the first logged UnitySendMessage line.
		for (int i = 0; i < 500; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
				if (item.msg.startsWith("UnitySendMessage")) {
					return item.msg;
				}
			}
		}
		return null;
	}

	@Test
	public void createNotificationShowsEachReminderWhenItsAlarmComesDue() {
		// id 1 is reused by scheduleTwoReminders, and the assertion below expects the 60 s alarm
		// to be due next, so the later call with the same id must supersede this immediate one.
		NotificationApi.createNotification("Old", "", 0, 1);
		scheduleTwoReminders();
		assertEquals(60000, fireNext(), 1000);
		// The key is built the same way as in NotificationReceiver.
		Notification shown = notifications.getNotification("Energy full".hashCode() ^ "Come back".hashCode());
		assertEquals("Energy full", shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Come back", shown.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(activity.getResources().getIdentifier("app_icon", "drawable", activity.getPackageName()), shown.getSmallIcon().getResId());
		assertEquals(UnityPlayerActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void clearAlarmManagerCancelsOnlyThatAlarm() {
		scheduleTwoReminders();
		NotificationApi.clearAlarmManager(1);
		// With id 1 cancelled, the one-hour reminder is the only alarm left to fire.
		assertEquals(3600000, fireNext(), 1000);
	}

	@Test
	public void clearNotificationManagerRemovesTheNotificationsShown() {
		scheduleTwoReminders();
		fireNext();
		NotificationApi.clearNotificationManager();
		assertEquals(0, notifications.size());
	}

	@Test
	public void checkPlayServicesShowsTheDialogUntilPlayServicesAreInstalled() {
		// Robolectric starts with no Play services package, so the check fails and shows the
		// recovery dialog.
		assertFalse(GcmRegistrar.checkPlayServices(activity));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		shadowOf(activity.getPackageManager()).addPackage("com.google.android.gms");
		assertTrue(GcmRegistrar.checkPlayServices(activity));
		// After the package is added, a passing check shows no second dialog.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void registerInBackgroundHandsTheGameItsTokenOrTheEmptyString() throws Exception {
		GcmRegistrar.setProjectNumber("123456789012");
		GcmRegistrar.registerInBackground(activity);
		assertTrue(gameReceived().matches("UnitySendMessage GcmTokenHelper\\.setToken\\(.+\\)"));
		// Clearing the log stops the next gameReceived from returning the first message again.
		ShadowLog.clear();
		// The stub's register throws for a project number that isn't all digits, and the game is
		// then expected to get no token.
		GcmRegistrar.setProjectNumber("");
		GcmRegistrar.registerInBackground(activity);
		assertEquals("UnitySendMessage GcmTokenHelper.setToken()", gameReceived());
	}

	@Test
	public void manifestDeclaresAndUsesTheC2dMessagePermissionOfTheManifestClasses() throws Exception {
		PackageManager packageManager = activity.getPackageManager();
		// Each of the three Manifest classes' C2D_MESSAGE permissions must be declared at
		// signature level and granted to this app.
		for (String permission : new String[] {com.valvirio.android_googleplay.flabraj.Manifest.permission.C2D_MESSAGE,
				com.valvirio.flameblaze.notification.Manifest.permission.C2D_MESSAGE, jp.obvanex.sdk.android.Manifest.permission.C2D_MESSAGE}) {
			assertEquals(PermissionInfo.PROTECTION_SIGNATURE, packageManager.getPermissionInfo(permission, 0).protectionLevel);
			assertEquals(PackageManager.PERMISSION_GRANTED, packageManager.checkPermission(permission, activity.getPackageName()));
		}
	}
}
