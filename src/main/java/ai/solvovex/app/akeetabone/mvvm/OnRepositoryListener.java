package ai.solvovex.app.akeetabone.mvvm;

/**
 * @description: 直接获取 对应的 模型数据 的 回调
 * <br/>
 * 统一数据回调方式
 */
public interface OnRepositoryListener<T>
{
    /**
     * Unified result callback: exactly one of these two is expected per request.
     */
    void onSuccess(T model);


    void onFailure(int code, String response);
}
