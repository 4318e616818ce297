package ai.solvovex.app.akeetabone.mvvm;

/**
 * @description: MVVM 设计模式的 基类 通用返回回调 接口
 * 具体业务 的回调动作，若有定义，需写在 {@code BaseRepository} 的 派生类书写的类中
 * <br/>
 * <p>
 * <br/>
 */
public abstract class ResponseCallback<T> implements OnModelCallback<T>
{
    /**
     * Every callback is an empty no-op, so subclasses override only the events they need.
     */
    @Override
    public void onProgress(int what, long t1, long t2)
    {

    }

    @Override
    public void onLoading()
    {

    }

    @Override
    public void onSuccess(T responseModel)
    {

    }

    @Override
    public void onFailure(int code, String response)
    {

    }

    @Override
    public void onError(Throwable e)
    {

    }

    @Override
    public void onComplete()
    {

    }
}
