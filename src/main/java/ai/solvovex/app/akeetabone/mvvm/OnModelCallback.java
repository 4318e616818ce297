package ai.solvovex.app.akeetabone.mvvm;

/**
 * @description: MVVM 设计模式的 基类 通用业务回调 接口
 * 具体业务 的回调动作，若有定义，需写在 {@code BaseViewModel} 的 派生类书写的类中
 */
public interface OnModelCallback<T>
{
    /**
     * Progress callback; the meaning of what, t1 and t2 is left to each caller.
     */
    void onProgress(int what, long t1, long t2);

    void onLoading();


    void onSuccess(T responseModel);

    void onFailure(int code, String response);

    void onError(Throwable e);

    void onComplete();
}
