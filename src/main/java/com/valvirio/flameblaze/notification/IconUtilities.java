/*
 * Finds drawable resource ids by name so that notifications can get a small icon id and a large
 * bitmap icon.
 */
package com.valvirio.flameblaze.notification;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class IconUtilities {

	public static int getIconId(Context context) {
		String packageName = context.getPackageName();
		Resources resources = context.getResources();
		// getIdentifier returns 0 when the name is absent, so the lookup falls back from notify to
		// app_icon in this package, then to the platform's sym_def_app_icon.
		int iconId = resources.getIdentifier("notify", "drawable", packageName);
		if (iconId == 0) {
			iconId = resources.getIdentifier("app_icon", "drawable", packageName);
            if(iconId == 0){
            	iconId = resources.getIdentifier("sym_def_app_icon", "drawable", "android");
            }
		}
		return iconId;
	}
	
	public static Bitmap getLargeIcon(Context context) {
		String packageName = context.getPackageName();
		Resources resources = context.getResources();
		int iconId = resources.getIdentifier("app_icon", "drawable", packageName);
		// Returns null when this package has no app_icon drawable, so callers must handle a
		// missing large icon.
		if (iconId == 0) {
			return null;
		}
		return BitmapFactory.decodeResource(resources, iconId);
	}
}
