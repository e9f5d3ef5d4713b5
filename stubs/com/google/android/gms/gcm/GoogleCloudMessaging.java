// Stand-in for Google Cloud Messaging: one registration id per sender, who must be a project number.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
	private SharedPreferences ids;

	public static GoogleCloudMessaging getInstance(Context context) {
		GoogleCloudMessaging gcm = new GoogleCloudMessaging();
		gcm.ids = context.getSharedPreferences("gcm", Context.MODE_PRIVATE);
		return gcm;
	}

	public String register(String... senderIds) throws IOException {
		String key = TextUtils.join(",", senderIds);
		if (!key.matches("[0-9]+(,[0-9]+)*")) {
			throw new IOException("INVALID_SENDER");
		}
		if (!ids.contains(key)) {
			ids.edit().putString(key, UUID.randomUUID().toString()).commit();
		}
		return ids.getString(key, null);
	}
}
