package sdk;

//检测任务的基类
public abstract class DetectionTask {
}
