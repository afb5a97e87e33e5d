/*
 * Shared registry giving one TaskExecutor per library name; computeIfAbsent creates it on first
 * request, so concurrent callers get the same one.
 */
package shared;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

//按库名称保存任务执行器
public final class TaskExecutors {
  //各库名称的执行器
  private static final Map<String, TaskExecutor> executors = new ConcurrentHashMap<>();

  private TaskExecutors() {
  }

  //返回该库名称的执行器，每个名称只有一个
  public static TaskExecutor forLibrary(String libraryName) {
    return executors.computeIfAbsent(libraryName, name -> new TaskExecutor());
  }
}
