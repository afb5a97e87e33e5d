// Stand-in for the device's dynamic module service, which can't be had here: a module counts as
// installed when a package of its id is installed on the device.
package com.google.android.gms.dynamite;

import android.content.Context;
import android.content.pm.PackageManager;

//动态模块
public final class DynamiteModule {
  private DynamiteModule() {
  }

  //返回以 moduleId 安装的包的版本号，没有时返回0
  public static int a(Context context, String moduleId) {
    try {
      return (int) context.getPackageManager().getPackageInfo(moduleId, 0).getLongVersionCode();
    } catch (PackageManager.NameNotFoundException e) {
      return 0;
    }
  }
}
