/*
 * Holds one shared SdkContext built from an application Context. Each initialize call replaces it,
 * and getInstance returns null until the first call.
 */
package sdk;

import android.content.Context;

//SDK 上下文，保存应用的 Context；应用须先调用 initialize
public final class SdkContext {
  //共享实例
  private static volatile SdkContext instance;
  //应用的 Context
  private final Context context;

  private SdkContext(Context context) {
    this.context = context;
  }

  //用应用的 Context 初始化共享实例
  public static SdkContext initialize(Context context) {
    instance = new SdkContext(context.getApplicationContext());
    return instance;
  }

  public static SdkContext getInstance() {
    return instance;
  }

  public Context getContext() {
    return context;
  }
}
