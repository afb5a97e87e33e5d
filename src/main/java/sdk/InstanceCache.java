/*
 * Per-key memo: get returns what the subclass's create made for that key, under a lock on the map.
 */
package sdk;

import java.util.HashMap;
import java.util.Map;

//每个键只创建一次实例，之后返回同一个实例
public abstract class InstanceCache {
  //已创建的实例
  private final Map<Object, Object> instances = new HashMap<>();

  //为键创建实例
  protected abstract Object create(Object key);

  //获取键对应的实例，没有时创建
  public Object get(Object key) {
    synchronized (instances) {
      Object instance = instances.get(key);
      // A null from create is not kept, so create runs again on the next get.
      if (instance == null) {
        instance = create(key);
        instances.put(key, instance);
      }
      return instance;
    }
  }
}
