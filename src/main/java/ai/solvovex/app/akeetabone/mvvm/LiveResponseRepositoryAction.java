package ai.solvovex.app.akeetabone.mvvm;

import androidx.core.util.Consumer;
import androidx.lifecycle.MutableLiveData;

/**
 * @description: 预制基本的  {@code OnRepositoryListener} 的  实现类
 * <br/>
 * 成功则填充 当前的 {@code LiveData} 基于 {@code ResponseModel}的 数据模型
 * <br/>
 * 并将 请求的模型数据，回调给内部方法 或 给继承使用
 * <br/>
 * 失败则直接将对应的状态码与错误信息填充到 {@code LiveData}
 */
public class LiveResponseRepositoryAction<T> implements OnRepositoryListener<T>
{
    /**
     * Repository listener that posts results into LiveData wrapped in ResponseModel.
     */
    private MutableLiveData<ResponseModel<T>> liveData;


    private Consumer<T> consumer;

    public LiveResponseRepositoryAction(MutableLiveData<ResponseModel<T>> liveData)
    {
        this(liveData, null);
    }

    public LiveResponseRepositoryAction(MutableLiveData<ResponseModel<T>> liveData, Consumer<T> consumer)
    {
        this.liveData = liveData;

        this.consumer = consumer;
    }

    @Override
    public void onSuccess(T model)
    {
        // postValue is usable from any thread; observers get the value later on the main thread
        // and only the latest of fast successive posts.
        liveData.postValue(ResponseModel.ofSuccess(model));

        // The optional consumer runs on the calling thread, right after the post is queued.
        if (consumer != null)
            consumer.accept(model);
    }

    @Override
    public void onFailure(int code, String response)
    {
        // Failures only update LiveData; the consumer is never called.
        liveData.postValue(ResponseModel.ofFailure(code, response));
    }
}
