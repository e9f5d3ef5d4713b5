/*
 * Checks that Google Play services are available and gets a GCM registration token off the UI
 * thread. The token is then passed to the Unity object GcmTokenHelper. setProjectNumber must be
 * called before registerInBackground, because the background task reads the sender id from the
 * shared static field when it runs; otherwise the empty default is used.
 */
package jp.zalbevo.unity.lib;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;

public class GcmRegistrar {
	
	static String _projectNumber = "";
	private final static String TAG = "Unity";
	private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	/**
	 * PlayServicesのチェックを行う
	 * 
	 * @param activity
	 * @return PlayServicesが利用可能ならtrue
	 */
	public static boolean checkPlayServices(Activity activity) {
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
		// Any result other than SUCCESS returns false. A recoverable error shows the Play services
		// dialog, and an unrecoverable one finishes the activity.
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode, activity, PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				Log.i(TAG, "This device is not supported.");
				activity.finish();
			}
			return false;
		}
		return true;
	}
	
	/**
	 * プロジェクト番号をセットする
	 */
	public static void setProjectNumber(final String projectNumber) {
		_projectNumber = projectNumber;
	}
		
	/**
	 * GCM用デバイストークンを取得する
	 * 
	 * @param ctx
	 */
	public static void registerInBackground(final Context ctx){
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>(){
			@Override
			protected String doInBackground(Void... params) {
				// If register throws IOException, the empty string is kept and is still delivered
				// to Unity, so "" marks a failed registration.
				String regid = "";
				try {
					// GCMデバイストークンの取得
					String senderId = _projectNumber;
					GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(ctx);
					regid = gcm.register(senderId);
				} catch (IOException ex) {
					Log.e(TAG, "Error:" + "Registration ID:" + ex.getMessage());
				}
				return regid;
			}
			
			@Override
			protected void onPostExecute(final String regid) {
				Activity current = UnityPlayer.currentActivity;
				current.runOnUiThread(new Runnable() {
						@Override
						// 実行させる内容
						public void run() {
							// Calls setToken on the Unity GameObject GcmTokenHelper with the token
							// as its string argument.
							UnityPlayer.UnitySendMessage("GcmTokenHelper", "setToken", regid);
						}
				});
			}
		};
		// All three parameter types are Void, so nulls are passed.
		task.execute(null, null, null);
	}
}
