/*
 * Holds a Context; forContext makes a new loader on every call and caches nothing.
 */
package shared;

import android.content.Context;

//按 Context 加载模块
public final class ModuleLoader {
  //应用的上下文
  private final Context context;

  private ModuleLoader(Context context) {
    this.context = context;
  }

  public static ModuleLoader forContext(Context context) {
    return new ModuleLoader(context);
  }
}
