/*
 * Holds the JPUSH_MESSAGE permission name as a string constant for code lookups.
 */
package com.calmemex.cfseller;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.calmemex.cfseller.permission.JPUSH_MESSAGE";
  }
}
