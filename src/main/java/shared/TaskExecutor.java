package shared;

//某个库的任务执行器
public final class TaskExecutor {
}
