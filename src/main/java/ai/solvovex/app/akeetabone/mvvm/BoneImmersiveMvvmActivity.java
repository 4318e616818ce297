/*
 * Activity base that places the subclass layout under a status-bar placeholder, so the area behind
 * the system bar can take its own colour or image. onCreate sets a fixed frame layout, sizes the
 * placeholder to the status bar height, inflates the subclass layout into the content frame with
 * data binding, then creates the view model, calls init with the intent extras and finally
 * setupListener. Because of that order, init and setupListener can already use dataBinding and
 * viewModel. The view model class is read from the first generic argument, and a touch down may
 * close the keyboard.
 */
package ai.solvovex.app.akeetabone.mvvm;

import ai.solvovex.app.akeetabone.R;
import ai.solvovex.app.akeetabone.base.BoneActivity;
import ai.solvovex.app.akeetabone.utils.KeyboardUtil;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * VM is resolved by reflection and VDB is the binding class generated for the layout returned by
 * getContentViewId.
 */
public abstract class BoneImmersiveMvvmActivity<VM extends BoneViewModel, VDB extends ViewDataBinding> extends BoneActivity
{
    private View mViewStatusBarPlace;
    public VM viewModel;
    public VDB dataBinding;
    private FrameLayout mFrameLayoutContent;
    private LinearLayout llScreenPlace;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Calls super directly because this class's own setContentView ignores every call.
        super.setContentView(R.layout.activity_compat_status_bar);
        llScreenPlace = (LinearLayout) findViewById(R.id.ll_screen_place);
        mViewStatusBarPlace = findViewById(R.id.view_status_bar_place);
        mFrameLayoutContent = findViewById(R.id.frame_layout_content_place);


        // The placeholder gets the platform status bar height so the content frame starts below
        // the bar; it becomes 0 when that dimension is not found.
        ViewGroup.LayoutParams req = mViewStatusBarPlace.getLayoutParams();
        req.height = getStatusBarHeight();
        mViewStatusBarPlace.setLayoutParams(req);


        // attachToRoot is true, so the binding root is added to the content frame straight away.
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(this), getContentViewId(), mFrameLayoutContent, true);
        dataBinding.setLifecycleOwner(this);
        // Runs before init so subclasses can use viewModel there.
        createViewModel();
        init(getIntent().getExtras());
        setupListener();
    }

    /**
     * Final and empty so subclasses cannot swap out the frame; their layout comes only from
     * getContentViewId.
     */
    @Override
    public final void setContentView(int layoutResID)
    {
        // 内容布局由 getContentViewId() 提供，此处忽略外部设置
    }

    /**
     * On API 23 and up only the icon style is switched; in every case the resulting colour is
     * painted on the placeholder, which stays visible.
     */
    public void setImmersiveStatusBar(boolean isDarkFontIcon, int color)
    {
        if (isDarkFontIcon)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                setStatusBarFontIconDark(true);
            }
            else
            {
                // 如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是把白色状态栏改为浅灰色,
                // 这样状态栏的文字能看得清
                if (color == Color.WHITE)
                    color = 0xffcccccc;
            }
        }
        else
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                setStatusBarFontIconDark(false);
            }
        }
        setStatusBarPlaceColor(color);
    }

    /**
     * Lets the content draw under the status bar: the placeholder is hidden and only the icon
     * mode is set, so the screen itself keeps its top part clear of the bar.
     */
    public void setImmersiveStatusBar(boolean isDarkFontIcon)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            setStatusBarFontIconDark(isDarkFontIcon);
        }
        mViewStatusBarPlace.setVisibility(View.GONE);
    }

    /**
     * Nothing happens when the drawable or its bitmap is null; otherwise the icon mode is set and
     * the top strip of the image becomes the placeholder background.
     */
    public void setImmersiveStatusBar(boolean isDarkFontIcon, BitmapDrawable bd)
    {
        if (bd == null)
            return;
        Bitmap src_b = bd.getBitmap();
        if (src_b == null)
            return;
        Bitmap b = null;


        int converHeight = getStatusBarDrawableHeight();

        if (isDarkFontIcon)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                setStatusBarFontIconDark(true);
            }
        }
        else
        {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                setStatusBarFontIconDark(false);
            }
        }


        // Crops from the top-left corner at full width; createBitmap throws
        // IllegalArgumentException unless the height is positive and no larger than the source
        // bitmap.
        b = Bitmap.createBitmap(src_b, 0, 0, src_b.getWidth(), converHeight);
        BitmapDrawable convered = new BitmapDrawable(b);
        setStatusBarPlaceDrawable(convered);

    }


    /**
     * Unlike the status-bar variant, it keeps the whole bitmap height and paints it on the outer
     * ll_screen_place layout rather than on the placeholder.
     */
    public void setImmersiveBackground(boolean isDarkFontIcon, BitmapDrawable bd)
    {
        if (bd == null)
            return;
        Bitmap src_b = bd.getBitmap();
        if (src_b == null)
            return;
        Bitmap b = null;


        int converHeight = src_b.getHeight();

        if (isDarkFontIcon)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                setStatusBarFontIconDark(true);
            }
        }
        else
        {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                setStatusBarFontIconDark(false);
            }
        }


        b = Bitmap.createBitmap(src_b, 0, 0, src_b.getWidth(), converHeight);
        BitmapDrawable convered = new BitmapDrawable(b);
        llScreenPlace.setBackground(convered);

    }


    private void setStatusBarPlaceColor(int color)
    {
        if (mViewStatusBarPlace != null)
        {
            mViewStatusBarPlace.setBackgroundColor(color);
        }
    }

    private void setStatusBarPlaceDrawable(Drawable drawable)
    {
        if (mViewStatusBarPlace != null)
        {
            mViewStatusBarPlace.setBackground(drawable);
        }
    }


    /**
     * Looks up the platform dimension by name; getIdentifier returns 0 when it is absent, so the
     * method then returns 0.
     */
    public int getStatusBarHeight()
    {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
        {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }


    protected abstract void init(Bundle bundle);

    protected abstract void setupListener();

    protected abstract int getContentViewId();


    /**
     * Runs once per activity instance because of the null check.
     */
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
                // The first type argument is VM only when the concrete class extends this class
                // directly with actual types; otherwise BoneViewModel is used.
                cls = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
            }
            else
            {
                cls = BoneViewModel.class;
            }


            // Delegates to AndroidViewModelFactory, which passes the Application to the view
            // model's constructor.
            ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory()
            {
                @Override
                public <T extends ViewModel> T create(Class<T> modelClass)
                {
                    return ViewModelProvider
                            .AndroidViewModelFactory.getInstance(getApplication())
                            .create(modelClass);
                }
            };

            // The provider is bound to this activity's store, so get returns the instance already
            // stored for this class if there is one.
            viewModel = (VM) new ViewModelProvider(this, factory).get(cls);
        }

    }


    /**
     * Level scales status bar height to image height on the 0 to 10000 range: 72 px over a 720 px
     * image gives 10000 * 72 / 720 = 1000.
     */
    private int calcClipDrawableLevel(Drawable drawable)
    {
        // 按状态栏高度占图片高度的比例计算 ClipDrawable 的 level（0~10000）

        int statusBarHeight;
        int drawableHeight;
        int drawableLeve;
        statusBarHeight = getStatusBarHeight();
        drawableHeight = drawable.getIntrinsicHeight();
        if (drawableHeight == 0)
        {
            drawableHeight = drawable.getMinimumHeight();
        }
        // An intrinsic height of -1 is not replaced by the minimum height, but it still fails the
        // positive check here and gives level 0.
        drawableLeve = drawableHeight > 0 ? (10000 * statusBarHeight / drawableHeight) : 0;
        return drawableLeve;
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
        // Acts only on ACTION_DOWN, and the event is always forwarded to super so normal touch
        // dispatch continues.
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
