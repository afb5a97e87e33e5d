// Stand-in for the device's services availability check, which can't be had here: it reads the
// installed services package from the device's package manager.
package services;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

//设备服务的可用性
public final class ServicesAvailability {
  //共享实例
  private static final ServicesAvailability instance = new ServicesAvailability();

  private ServicesAvailability() {
  }

  public static ServicesAvailability getInstance() {
    return instance;
  }

  //返回已安装的服务包的版本号，没有时返回0
  public int getApkVersion(Context context) {
    return DynamiteModule.a(context, "com.google.android.gms");
  }
}
