package ai.solvovex.app.akeetabone.mvvm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * @description: 预设一套基于 MVVM 设计模式的 BaseViewModel 的基类
 * <p>
 * <br/>
 * 暂时只实现 {@code onCleared} 回调监听
 * <br/>
 * 待开发中根据需求陆续填写
 */
public class BoneViewModel extends AndroidViewModel
{
    /**
     * Application constructor is required because AndroidViewModelFactory creates this by
     * reflection.
     */
    public BoneViewModel(Application application)
    {
        super(application);
    }


    @Override
    protected void onCleared()
    {
        super.onCleared();
    }
}
