/*
 * Activity base that sets the subclass layout through data binding and attaches a view model of
 * the type named by its first generic argument. onCreate runs binding, view model creation, init
 * with the intent extras and setupListener in that order, so both fields are ready when the
 * subclass code runs. A touch down may also drop focus and close the keyboard.
 */
package ai.solvovex.app.akeetabone.mvvm;

import ai.solvovex.app.akeetabone.base.BoneActivity;
import ai.solvovex.app.akeetabone.utils.KeyboardUtil;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BoneMvvmActivity<VM extends BoneViewModel, VDB extends ViewDataBinding> extends BoneActivity
{
    protected VM viewModel;

    protected VDB dataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Sets the activity content and returns the binding for that layout in one step.
        dataBinding = DataBindingUtil.setContentView(this, getContentViewId());
        // With the activity as lifecycle owner, LiveData used in layout expressions updates the
        // views while the activity is active.
        dataBinding.setLifecycleOwner(this);
        createViewModel();
        init(getIntent().getExtras());
        setupListener();

    }

    protected abstract void init(Bundle bundle);

    protected abstract void setupListener();

    protected abstract int getContentViewId();


    private void createViewModel()
    {
        if (viewModel == null)
        {
            Class cls;
            // 通过反射获取到VM类型
            Type type = getClass().getGenericSuperclass();

            // 获取 范型 声明列表上的 ViewModel 类型
            if (type instanceof ParameterizedType)
            {
                // Gives VM only when the concrete class extends this class directly with actual
                // type arguments; otherwise the BoneViewModel fallback applies.
                cls = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
            }
            else
            {
                cls = BoneViewModel.class;
            }

            // Obtained through a ViewModelProvider bound to this activity's store, so the
            // instance is retained across rotation and cleared when the activity finishes.
            viewModel = (VM) new ViewModelProvider(this, ViewModelProvider
                    .AndroidViewModelFactory.getInstance(this.getApplication()))
                    .get(cls);
        }

    }


    /**
     * 触摸时 判断是否需要关闭键盘
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Only a touch down is checked, and every event still passes to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            View v = getCurrentFocus();
            if (KeyboardUtil.shouldHideInput(v, ev))
            {
                v.clearFocus();
                KeyboardUtil.closeKeyboard(v, this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
