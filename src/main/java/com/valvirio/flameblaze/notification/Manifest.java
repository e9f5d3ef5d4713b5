/*
 * Holds the C2D_MESSAGE permission name as a string constant.
 */
package com.valvirio.flameblaze.notification;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE="com.valvirio.android_googleplay.flabraj.permission.C2D_MESSAGE";
	}
}
