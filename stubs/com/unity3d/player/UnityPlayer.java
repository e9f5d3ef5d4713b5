// Stand-in for Unity's player, the engine that hosts this plug-in: logs what the game receives.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		// This stub only logs, whereas Unity delivers the message to the game object.
		Log.i("Unity", "UnitySendMessage " + gameObject + "." + methodName + "(" + message + ")");
	}
}
