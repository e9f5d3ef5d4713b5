// Stand-in for Google Play services' client library: asks the PackageManager for the Play services app.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		try {
			return context.getPackageManager().getApplicationInfo("com.google.android.gms", 0).enabled ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_DISABLED;
		} catch (PackageManager.NameNotFoundException e) {
			return ConnectionResult.SERVICE_MISSING;
		}
	}

	public static boolean isUserRecoverableError(int errorCode) {
		return errorCode == ConnectionResult.SERVICE_MISSING || errorCode == ConnectionResult.SERVICE_DISABLED;
	}

	/**
	 * This stub always builds a dialog, whatever the code; the library returns null for an error
	 * that isn't user-recoverable.
	 */
	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity).setMessage("Google Play services is missing or disabled.")
				.setPositiveButton("Get it", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")), requestCode);
					}
				}).create();
	}
}
