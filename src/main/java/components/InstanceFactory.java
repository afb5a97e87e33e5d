/*
 * Factory that InstanceContainer calls once per type, passing itself in.
 */
package components;

//从容器创建一个实例
public interface InstanceFactory {
  Object create(InstanceContainer container);
}
