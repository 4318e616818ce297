/*
 * Shows a device-setup guide as swipeable step pages in a ViewPager2, with previous and next
 * buttons and a confirmation checkbox that appears on the last step. The steps come from the guide
 * list in CarrierDeviceModeViewModel, which is created in onCreate. setupListener observes that
 * list and hands the help data of its first entry to GuideAdapter, which loads each step picture
 * with Glide and sets the step text. Leaving before the first page or past the last page is passed
 * to the host through INext. The "mode" argument picks which flash pattern the checkbox text
 * names.
 */
package ai.solvovex.app.akeeta.configuration;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.FragmentDeviceGuideBinding;
import ai.solvovex.app.akeetabone.mvvm.BoneMvvmFragment;
import ai.solvovex.app.akeetabone.mvvm.BoneSubViewModel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrovo.argracesdk.product.entity.ArgProductGuide;

import java.util.List;

public class CarrierDeviceGuideFragment extends BoneMvvmFragment<BoneSubViewModel, FragmentDeviceGuideBinding> implements View.OnClickListener {
    /**
     * Read from the init bundle: 0 selects the slow-flash text and any other value selects the
     * flash text.
     */
    private int mode;
    /**
     * Set only when the attached context implements INext, and it receives both navigation
     * hand-offs.
     */
    private INext next;
    private CarrierDeviceModeViewModel deviceModeViewModel;
    private ViewModelProvider.Factory viewModelFactory;
    private ViewModelProvider viewModelProvider;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only a host that implements INext gets toPre and toNext; otherwise next stays unset.
        if (context instanceof INext) {
            next = (INext) context;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_device_guide;
    }

    @Override
    protected void init(Bundle bundle) {
        // A null bundle leaves mode at its default of 0, which gives the slow-flash text.
        if (bundle != null) {
            mode = bundle.getInt("mode");
        }
    }

    @Override
    protected void setupListener() {
        // deviceModeViewModel is filled by createFragmentViewModel in onCreate, and observing is
        // skipped when it is still null.
        if (deviceModeViewModel != null) {
            // Observes the guide list, so the adapter is set whenever the list arrives.
            deviceModeViewModel.bindGuideList().observe(this, guideModel -> {
            // Only the first guide entry's help steps are shown, and a null or empty list leaves
            // the pager without an adapter.
            if (guideModel != null && guideModel.getData() != null && !guideModel.getData().isEmpty()) {
                dataBinding.vpGuide.setAdapter(new GuideAdapter(this, guideModel.getData().get(0).getHelpData()));
            }
            });
        }
        // For example, with three steps, position 2 (3 - 1) is the last page, so the checkbox is
        // shown there and Next follows the checkbox state.
        dataBinding.vpGuide.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (position == dataBinding.vpGuide.getAdapter().getItemCount() - 1) {
                    dataBinding.checkboxText.setVisibility(View.VISIBLE);
                    dataBinding.nextButton.setEnabled(dataBinding.checkboxText.isSelected());
                } else {
                    // Other pages always allow Next, but once the checkbox has been shown it stays
                    // visible here.
                    dataBinding.nextButton.setEnabled(true);
                }
            }
        });
        dataBinding.preButton.setOnClickListener(this);
        dataBinding.nextButton.setOnClickListener(this);
        // The selected state serves as the checked flag, and Next is enabled only while it is set,
        // so the last step needs a tick first.
        dataBinding.checkboxText.setOnClickListener(v -> {
            dataBinding.checkboxText.setSelected(!dataBinding.checkboxText.isSelected());
            dataBinding.nextButton.setEnabled(dataBinding.checkboxText.isSelected());
        });
        if (mode == 0) {
            dataBinding.checkboxText.setText(getString(R.string.check_mode_tip, getString(R.string.slow_flash)));
        } else {
            dataBinding.checkboxText.setText(getString(R.string.check_mode_tip, getString(R.string.flash)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createFragmentViewModel();
    }

    @Override
    public void onClick(View v) {
        int page = dataBinding.vpGuide.getCurrentItem();
        switch (v.getId()) {
            case R.id.pre_button:
                // From page 3, Back moves to page 2, while on page 0 control returns to the host
                // through toPre.
                if (page > 0) {
                    dataBinding.vpGuide.setCurrentItem(page - 1);
                } else if (page == 0) {
                    next.toPre();
                }
                break;
            case R.id.next_button:
                // With no adapter the guide list has not arrived yet, so Next does nothing.
                if (dataBinding.vpGuide.getAdapter() == null) {
                    break;
                }
                // On a three-step guide, pages 0 and 1 advance and page 2 calls toNext.
                if (page < dataBinding.vpGuide.getAdapter().getItemCount() - 1) {
                    dataBinding.vpGuide.setCurrentItem(page + 1);
                } else {
                    next.toNext();
                }
                break;
        }
    }

    /**
     * Binds each help step into item_guide, keeping the fragment so that Glide ties the image
     * loads to its lifecycle.
     */
    private static class GuideAdapter extends BaseQuickAdapter<ArgProductGuide.ArgProductHelp, BaseViewHolder> {
        private final Fragment context;

        public GuideAdapter(Fragment context, List<ArgProductGuide.ArgProductHelp> data) {
            super(R.layout.item_guide, data);
            this.context = context;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ArgProductGuide.ArgProductHelp item) {
            String helpPic = item.getStepPic();
            if (helpPic != null) {
                // A picture address containing ".gif" anywhere loads as an animated GIF and
                // anything else as a drawable, with ic_device_mode shown if loading fails.
                if (helpPic.contains(".gif")) {
                    Glide.with(context).asGif().load(helpPic).error(R.mipmap.ic_device_mode).into((ImageView) holder.getView(android.R.id.icon));
                } else {
                    Glide.with(context).asDrawable().load(helpPic).error(R.mipmap.ic_device_mode).into((ImageView) holder.getView(android.R.id.icon));
                }
            }
            // The step text is set even when the picture is null.
            holder.setText(android.R.id.title, item.getStepText());
        }
    }

    /**
     * A PagerAdapter that inflates each step's view once and keeps it in views, so the page count
     * equals the size of that array.
     */
    private static class GuidePageAdapter extends PagerAdapter {
        private Context context;
        private List<ArgProductGuide.ArgProductHelp> data;
        private View[] views = null;

        public GuidePageAdapter(Context context, List<ArgProductGuide.ArgProductHelp> data) {
            this.context = context;
            this.data = data;
            // A null list gives a zero-length array and so no pages.
            if (data != null) {
                views = new View[data.size()];
            } else {
                views = new View[0];
            }
        }

        @Override
        public int getCount() {
            return views.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return false;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The view is built and filled only on the first request for a position and is
            // returned from the cache afterwards.
            if (views[position] == null) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_guide, container, false);
                views[position] = view;
                ImageView imageView = view.findViewById(android.R.id.icon);
                TextView textView = view.findViewById(android.R.id.title);
                String helpPic = data.get(position).getStepPic();
                if (helpPic.contains(".gif")) {
                    Glide.with(context).asGif().load(helpPic).error(R.mipmap.ic_device_mode).into(imageView);
                } else {
                    Glide.with(context).asDrawable().load(helpPic).error(R.mipmap.ic_device_mode).into(imageView);
                }
                textView.setText(data.get(position).getStepText());
            }
            return views[position];
        }
    }

    public interface INext {
        void toPre();

        void toNext();
    }

    /**
     * The activity is preferred as the owner so the view model is shared at activity scope, and
     * the fragment itself is the fallback.
     */
    private ViewModelStoreOwner getViewModelStoreOwner() {
        ViewModelStoreOwner viewModelStoreOwner = null;
        if (getActivity() != null) {
            viewModelStoreOwner = getActivity();
        } else {
            viewModelStoreOwner = this;
        }
        return viewModelStoreOwner;
    }

    /**
     * The factory and provider are created once and reused, and the factory builds models through
     * AndroidViewModelFactory using the activity's Application, captured when this method runs.
     */
    private void createFragmentViewModel() {
        final Activity activity = getActivity();

        if (viewModelFactory == null) {
            viewModelFactory = new ViewModelProvider.Factory() {
                @NonNull
                @Override
                public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                    return ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication()).create(modelClass);
                }
            };
        }

        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(getViewModelStoreOwner(), viewModelFactory);
        }
        if (viewModel == null) {
            // The provider returns the same CarrierDeviceModeViewModel instance for the same store
            // owner.
            deviceModeViewModel = viewModelProvider.get(CarrierDeviceModeViewModel.class);
        }
    }
}
