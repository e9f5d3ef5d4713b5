// Stand-in for Google Cloud Messaging: one registration id per sender, who must be a project number.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
	private SharedPreferences ids;

	public static GoogleCloudMessaging getInstance(Context context) {
		GoogleCloudMessaging gcm = new GoogleCloudMessaging();
		gcm.ids = context.getSharedPreferences("gcm", Context.MODE_PRIVATE);
		return gcm;
	}

	public String register(String senderId) throws IOException {
		if (!senderId.matches("[0-9]+")) {
			throw new IOException("INVALID_SENDER");
		}
		if (!ids.contains(senderId)) {
			// A random id is made locally here, whereas the library gets one from Google's
			// servers.
			ids.edit().putString(senderId, UUID.randomUUID().toString()).commit();
		}
		return ids.getString(senderId, null);
	}
}
