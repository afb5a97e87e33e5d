/*
 * Lazy per-type registry: get creates an instance from its registered factory on first request and
 * returns that same instance afterwards.
 */
package components;

import java.util.HashMap;
import java.util.Map;

//按类型注册工厂，首次获取时创建实例并保留
public final class InstanceContainer {
  //各类型的工厂
  private final Map<Class<?>, InstanceFactory> factories = new HashMap<>();
  //已创建的实例
  private final Map<Class<?>, Object> instances = new HashMap<>();

  //注册类型的工厂
  public synchronized void register(Class<?> type, InstanceFactory factory) {
    // Registering again replaces the factory but not an instance already made.
    factories.put(type, factory);
  }

  //获取类型的实例，首次获取时由其工厂创建
  public synchronized <T> T get(Class<T> type) {
    // The key test, not a null test, also keeps a null made by a factory, so each factory runs at
    // most once.
    if (!instances.containsKey(type)) {
      InstanceFactory factory = factories.get(type);
      if (factory == null) {
        throw new IllegalArgumentException("No factory registered for " + type.getName());
      }
      instances.put(type, factory.create(this));
    }
    return type.cast(instances.get(type));
  }
}
