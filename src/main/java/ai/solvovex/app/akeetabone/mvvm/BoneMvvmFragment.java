/*
 * Fragment base that inflates its layout with data binding in onCreateView and, in onViewCreated,
 * gets the view model before calling init with the fragment arguments and then setupListener. The
 * view model is taken from the host activity's store when the fragment is attached, so fragments
 * of one activity asking for the same class share one instance. Its class comes from the first
 * generic argument, falling back to BoneSubViewModel.
 */
package ai.solvovex.app.akeetabone.mvvm;

import ai.solvovex.app.akeetabone.base.BoneFragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BoneMvvmFragment<VM extends BoneSubViewModel, VDB extends ViewDataBinding> extends BoneFragment
{

    protected VM viewModel;
    public VDB dataBinding;
    private ViewModelProvider.Factory viewModelFactory;
    private ViewModelProvider viewModelProvider;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        dataBinding = DataBindingUtil.inflate(inflater, getContentViewId(), container, false);
        // The fragment itself is the lifecycle owner, so LiveData in the layout follows the
        // fragment's lifecycle.
        dataBinding.setLifecycleOwner(this);
        return dataBinding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Must come before init so init can use viewModel.
        createViewModel();
        init(getArguments());
        setupListener();
    }


    protected abstract void setupListener();

    @Override
    protected abstract int getContentViewId();


    /**
     * Falls back to the fragment itself only when there is no host activity, which scopes the view
     * model to this fragment.
     */
    private ViewModelStoreOwner findViewModelStoreOwner()
    {
        FragmentActivity activity = getActivity();
        if (activity != null)
        {
            return activity;
        }
        else
            return this;
    }

    private Class<VM> getViewModelClass()
    {
        Class cls;
        // 通过反射获取到VM类型
        Type type = getClass().getGenericSuperclass();

        // 获取 范型 声明列表上的 ViewModel 类型
        if (type instanceof ParameterizedType)
        {
            cls = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        else
        {
            cls = BoneSubViewModel.class;
        }

        return cls;
    }

    // 使用 公用的view model
    private void createViewModel()
    {
        final Activity activity = getActivity();
        Class<VM> cls = getViewModelClass();

        // The factory and provider are built once and kept; the factory keeps the activity found
        // on the first call.
        if (viewModelFactory == null)
        {
            viewModelFactory = new ViewModelProvider.Factory()
            {
                @Override
                public <T extends ViewModel> T create(Class<T> modelClass)
                {
                    return ViewModelProvider
                            .AndroidViewModelFactory.getInstance(activity.getApplication())
                            .create(modelClass);
                }
            };
        }

        if (viewModelProvider == null)
        {
            viewModelProvider = new ViewModelProvider(findViewModelStoreOwner(), viewModelFactory);
        }
        // Fetched only once, so a later onViewCreated keeps the same view model instance.
        if (viewModel == null)
            viewModel = viewModelProvider.get(cls);

    }

}
