// Stand-in for the AMap SDK: keeps what it is given, draws no map.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
  static boolean privacyAgreed;
  static boolean privacyShown;

  public static void updatePrivacyAgree(Context context, boolean agree) {
    privacyAgreed = agree;
  }

  public static void updatePrivacyShow(Context context, boolean shown, boolean contained) {
    privacyShown = shown && contained;
  }
}
