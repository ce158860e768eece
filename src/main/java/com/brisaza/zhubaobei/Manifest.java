/*
 * Holds the package's custom JPush message permission name as a constant.
 */
package com.brisaza.zhubaobei;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.brisaza.zhubaobei.permission.JPUSH_MESSAGE";
  }
}
