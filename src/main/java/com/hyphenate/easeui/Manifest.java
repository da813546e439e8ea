/*
 * Holds the JPush message permission name as a string constant.
 */
package com.hyphenate.easeui;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.calmemex.cfseller.permission.JPUSH_MESSAGE";
	}
}
