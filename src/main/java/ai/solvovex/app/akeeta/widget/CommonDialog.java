/*
 * Shows one of thirteen dialog variants, picked by the int type given to a constructor, and
 * reports the user's answer through a DialogCallBack. onCreateView inflates and wires the layout
 * for that type, then runs the optional OnInitListener. onClick maps the shared button ids to a
 * dismissal and a callback value: the data, the typed text, or a string such as "0" or "1". The
 * gateway-list and Bluetooth variants wire their own listeners instead. The chainable setters
 * change the inflated view, so they only take effect once onCreateView has run, for example from
 * onInit.
 */
package ai.solvovex.app.akeeta.widget;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.main.ui.home.adapter.CarrierGatewayListAdapter;
import ai.solvovex.app.akeeta.utils.ResUtil;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * T is the type of the data handed in and passed back on confirm; other buttons pass Strings
 * through the same callback with an unchecked cast to T.
 */
public class CommonDialog<T> extends DialogFragment implements View.OnClickListener {

    /**
     * Type codes are compared with == in onCreateView and onClick; DIALOG_SCENE_ONLY_ONE_CONDITION
     * and DIALOG_SCENE_MORE_TIMER_CONDITION share one branch and differ only in the title the
     * caller passes.
     */
    public static final int DIALOG_COMMON = 1;// 通用弹窗
    public static final int DIALOG_EDIT_SCENE_NAME = 2;// 修改场景名字弹窗

    // scene 弹窗
    public static final int DIALOG_SCENE_ONLY_ONE_CONDITION = 3;// 场景只能有一个条件的弹窗
    public static final int DIALOG_SCENE_MORE_TIMER_CONDITION = 4;// 场景只能有一个定时条件的弹窗
    public static final int DIALOG_SCENE_DELETE = 5;// 删除场景的弹窗
    public static final int DIALOG_SCENE_SAVE = 6;// 保存场景的弹窗

    public static final int DIALOG_CHOOSE_COUNTRY = 7;// 选择国家弹窗

    // Gateway 弹窗
    public static final int DIALOG_ZIGBEE_ADD_NODE = 8;// 弹窗zigbee网关 添加小设备弹窗
    public static final int DIALOG_GATEWAY_LIST = 9;// 添加 Carrier 设备时多于1个网关，弹窗选择
    public static final int DIALOG_NO_GATEWAY = 10;// 添加 Carrier 设备时 没有网关，弹窗提示

    public static final int DIALOG_ADD_FAMILY_ADDRESS = 11;// 添加家庭地址弹窗

    // Permission 弹窗
    public static final int DIALOG_NOTIFICATION_PERSSION = 12; // NOTIFICATION  权限弹窗
    public static final int DIALOG_BLE_PERSSION = 13; // BLE 权限弹窗

    private boolean cancelClickable = false;// 点击关闭时是否也回调 "0"
    /**
     * Read only when the confirm button tv_common_define is tapped; false leaves the dialog open
     * after the callback runs, while the other buttons dismiss regardless.
     */
    private boolean needDismiss = true;
    /**
     * Payload for confirm; for DIALOG_GATEWAY_LIST it must be a List of GatewayDevice, and for
     * DIALOG_EDIT_SCENE_NAME a String prefills the name field.
     */
    private T data;
    private int type;
    private String title;
    private String content;
    private DialogCallBack dialogCallBack;
    /**
     * Used for color lookups in the name editor's text watcher and the scene-notice branch; it is
     * the constructor's argument, not getContext().
     */
    private Context context;
    private OnInitListener initListener;

    /**
     * Root of the inflated layout; null until onCreateView, which is why findChildViewById and the
     * setters check it.
     */
    View view = null;

    /**
     * For the FragmentManager when it recreates the dialog; type, data and callback are not saved,
     * so onCreate dismisses such a recreated dialog instead of showing it empty.
     */
    public CommonDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * The constructors differ only in which of title and data they set; whichever one is left out
     * stays null.
     */
    public CommonDialog(T data, int type, Context context, DialogCallBack dialogCallBack) {
        this.data = data;
        this.type = type;
        this.context = context;
        this.dialogCallBack = dialogCallBack;
    }

    public CommonDialog(String title, int type, Context context, DialogCallBack dialogCallBack) {
        this.title = title;
        this.type = type;
        this.context = context;
        this.dialogCallBack = dialogCallBack;

    }

    public CommonDialog(String title, T data, int type, Context context, DialogCallBack dialogCallBack) {
        this.data = data;
        this.title = title;
        this.type = type;
        this.context = context;
        this.dialogCallBack = dialogCallBack;
    }

    /**
     * Returns null before onCreateView, so every setter below does nothing when called before the
     * dialog is shown.
     */
    private View findChildViewById(int id){
        return view != null ? view.findViewById(id) : null;
    }

    public boolean isNeedDismiss() {
        return needDismiss;
    }

    public void setNeedDismiss(boolean needDismiss) {
        this.needDismiss = needDismiss;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before content is set, so the title bar is removed
        // first and the dialog shows only the inflated layout.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (type == DIALOG_COMMON) {
            view = inflater.inflate(R.layout.dialog_common, container, false);
            // An empty or null title keeps the layout's own title text instead of blanking it.
            if (!TextUtils.isEmpty(title)) {
                TextView tvTitle = view.findViewById(R.id.tv_title);
                tvTitle.setText(title);
            }
            view.findViewById(R.id.tv_common_close).setOnClickListener(this);
            view.findViewById(R.id.tv_common_define).setOnClickListener(this);
        } else if (type == DIALOG_EDIT_SCENE_NAME) { // 编辑场景名字弹窗
            view = inflater.inflate(R.layout.dialog_edit_scene_name, container, false);
            EditText editText = view.findViewById(R.id.et_content);
            TextView tv_title = view.findViewById(R.id.tv_title);
            tv_title.setText(title);
            TextView tvDefine = view.findViewById(R.id.tv_common_define);
            // Only String data prefills the field; the cursor is placed at the end, so "Home" puts
            // it at index 4 and typing appends.
            if (data != null) {
                if (data instanceof String) {
                    editText.setText((String) data);
                    editText.setSelection(((String) data).length());
                }
            }
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Confirm is disabled and greyed while the field is empty, so once the user
                    // clears the name, onClick cannot report an empty one.
                    if (TextUtils.isEmpty(charSequence)) {
                        tvDefine.setEnabled(false);
                        tvDefine.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
                    } else {
                        tvDefine.setEnabled(true);
                        tvDefine.setTextColor(context.getResources().getColor(R.color.color_FF333333));
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            tvDefine.setOnClickListener(this);
            view.findViewById(R.id.tv_common_close).setOnClickListener(this);
        } else if (type == DIALOG_SCENE_ONLY_ONE_CONDITION || type == DIALOG_SCENE_MORE_TIMER_CONDITION) {
            view = inflater.inflate(R.layout.dialog_common, container, false);
            // Single-button notice: close is hidden, so only confirm, relabelled OK, answers
            // through onClick, and it passes data.
            view.findViewById(R.id.tv_common_close).setVisibility(View.GONE);
            view.findViewById(R.id.tv_common_define).setOnClickListener(this);
            TextView tv_common_define = view.findViewById(R.id.tv_common_define);
            tv_common_define.setText(R.string.ok);
            tv_common_define.setTextColor(context.getResources().getColor(R.color.color_C71142));
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(title);
        } else if (type == DIALOG_SCENE_DELETE) {
            view = inflater.inflate(R.layout.dialog_common, container, false);
            view.findViewById(R.id.tv_common_define).setOnClickListener(this);
            TextView tv_common_define = view.findViewById(R.id.tv_common_define);
            tv_common_define.setText(R.string.delete);
            TextView tv_common_close = view.findViewById(R.id.tv_common_close);
            // Close still goes through onClick but, unlike DIALOG_SCENE_SAVE, it gets no callback,
            // so the caller only hears of a confirmed delete.
            tv_common_close.setText(R.string.common_action_cancel);

            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(title);
            view.findViewById(R.id.tv_common_close).setOnClickListener(this);
        } else if (type == DIALOG_SCENE_SAVE) {
            view = inflater.inflate(R.layout.dialog_common, container, false);
            // Close here reports "0" in onClick, so the caller learns of a refusal as well as of a
            // confirmed save.
            view.findViewById(R.id.tv_common_define).setOnClickListener(this);
            view.findViewById(R.id.tv_common_close).setOnClickListener(this);
            TextView tv_common_define = view.findViewById(R.id.tv_common_define);
            tv_common_define.setText(R.string.common_action_save);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(title);
        } else if (type == DIALOG_CHOOSE_COUNTRY) {
            view = inflater.inflate(R.layout.dialog_common, container, false);
            view.findViewById(R.id.tv_common_close).setVisibility(View.GONE);
            // The divider is hidden along with close, leaving confirm as the only button.
            view.findViewById(R.id.line).setVisibility(View.GONE);
            view.findViewById(R.id.tv_common_define).setOnClickListener(this);
            TextView tv_common_define = view.findViewById(R.id.tv_common_define);
            tv_common_define.setText(R.string.country_choose);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(title);
        } else if (type == DIALOG_ZIGBEE_ADD_NODE) {
            // Both buttons go to onClick: tv_add_node answers "0" and tv_immediate_add_node
            // answers "1".
            view = inflater.inflate(R.layout.dialog_gateway_add_node, container, false);
            view.findViewById(R.id.tv_add_node).setOnClickListener(this);
            view.findViewById(R.id.tv_immediate_add_node).setOnClickListener(this);
        } else if (type == DIALOG_GATEWAY_LIST) {
            view = inflater.inflate(R.layout.dialog_gateway_list, container, false);
            ListView listGateway = view.findViewById(R.id.list_gateway);
            // A one-element array lets the anonymous listeners, which can only capture effectively
            // final locals, share the selected device; it stays null until a row is tapped.
            CarrierGatewayListAdapter.GatewayDevice[] mDevice = new CarrierGatewayListAdapter.GatewayDevice[1];
            CarrierGatewayListAdapter adapter = new CarrierGatewayListAdapter(getContext(), new CarrierGatewayListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(CarrierGatewayListAdapter.GatewayDevice gatewayDevice) {
                    mDevice[0] = gatewayDevice;
                }
            });
            listGateway.setAdapter(adapter);
            // The cast is unchecked, so for this type the data must be a List of GatewayDevice.
            adapter.refreshData((List<CarrierGatewayListAdapter.GatewayDevice>) data);
            view.findViewById(R.id.tv_gateway_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback runs even when nothing is selected, receiving null, and the
                    // dialog then stays open; only a real selection dismisses it.
                    if (dialogCallBack != null) {
                        dialogCallBack.callback(mDevice[0]);
                    }
                    if (mDevice[0] != null) {
                        dismiss();
                    }
                }
            });
            view.findViewById(R.id.tv_gateway_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel dismisses without calling the callback.
                    dismiss();
                }
            });
        } else if (type == DIALOG_NO_GATEWAY) {
            view = inflater.inflate(R.layout.dialog_no_gateway, container, false);
            // tv_confirm answers "1" in onClick for this type.
            view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        } else if (type == DIALOG_ADD_FAMILY_ADDRESS) {
            view = inflater.inflate(R.layout.dialog_add_family_address, container, false);
            view.findViewById(R.id.tv_confirm).setOnClickListener(this);
            view.findViewById(R.id.tv_cancel).setOnClickListener(this);
            // Here the title prefills the address field; confirm in onClick returns the field's
            // text, whether or not it was edited.
            if (!TextUtils.isEmpty(title)) {
                TextView etFamilyAddress = view.findViewById(R.id.et_family_address);
                etFamilyAddress.setText(title);
            }

        } else if (type == DIALOG_NOTIFICATION_PERSSION) {
            view = inflater.inflate(R.layout.dialog_common, container, false);
            if (!TextUtils.isEmpty(title)) {
                TextView tvTitle = view.findViewById(R.id.tv_title);
                tvTitle.setText(title);
            }

            // Close becomes the do-not-prompt button and reports "0" through onClick; confirm
            // becomes the go-to-settings button and reports data.
            TextView cancelBtn = view.findViewById(R.id.tv_common_close);
            cancelBtn.setText(R.string.not_prompt_anymore);
            TextView definBtn = view.findViewById(R.id.tv_common_define);
            definBtn.setText(R.string.action_to_settings);
            view.findViewById(R.id.tv_common_close).setOnClickListener(this);
            view.findViewById(R.id.tv_common_define).setOnClickListener(this);

            definBtn.setTextColor(getResources().getColor(R.color.color_FF333333));
            cancelBtn.setTextColor(getResources().getColor(R.color.color_666666));
        } else if (type == DIALOG_BLE_PERSSION) {
            view = inflater.inflate(R.layout.layout_no_ble_notice_dialog, container, false);

            // Picks the image by language code: "en" gets the English image, while "zh" and every
            // other language get the default one.
            final String language = ResUtil.getCurrentLanguage(getContext()).getLanguage();
            int bleResId = -1;
            switch (language) {
                case "zh":
                    bleResId = R.mipmap.icon_ble_per;
                    break;
                case "en":
                    bleResId = R.mipmap.icon_ble_per_en;
                    break;
                default:
                    bleResId = R.mipmap.icon_ble_per;
            }

            final AppCompatImageView bleImg = view.findViewById(R.id.ble_img);
            bleImg.setImageResource(bleResId);


            final AppCompatTextView gotoSet = view.findViewById(R.id.ll_goto_set);
            // Dismisses first, then opens the system Bluetooth settings; neither this button nor
            // the close icon calls the callback.
            gotoSet.setOnClickListener(view -> {
                dismiss();

                Intent blueToothSettingsIntent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                startActivity(blueToothSettingsIntent);
            });


            final AppCompatImageView closeImg = view.findViewById(R.id.ic_close);
            closeImg.setOnClickListener(view -> {
                dismiss();
            });

        }
        // Color 0 is fully transparent, so the window's default background does not show behind
        // the layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Back press and outside taps close the dialog without a callback; only onDismiss sees
        // them.
        setCancelable(true);
        // Runs after the view exists, so setters called from onInit, such as setTitle or
        // setContent, do reach the layout.
        if (initListener != null) {
            initListener.onInit();
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_common_define) {
            // Confirm sends data unchanged, except in the name editor, where the field's current
            // text replaces it.
            T d = data;
            if (type == DIALOG_EDIT_SCENE_NAME) {
                EditText editText = view.findViewById(R.id.et_content);
                d = (T) editText.getText().toString();
            }
            if (dialogCallBack != null) {
                dialogCallBack.callback(d);
            }
            if (needDismiss) {
                dismiss();
            }
        } else if (v.getId() == R.id.tv_common_close) {
            // Dismisses first, then reports "0" only for the save dialog, the notification dialog,
            // or when setCancelClickable(true) was called; a delete dialog's cancel, for example,
            // sends nothing.
            dismiss();
            if (type == DIALOG_SCENE_SAVE || cancelClickable || type == DIALOG_NOTIFICATION_PERSSION) {
                if (dialogCallBack != null) {
                    dialogCallBack.callback((T) "0");
                }
            }
        } else if (v.getId() == R.id.tv_add_node) {
            dismiss();
            if (dialogCallBack != null) {
                dialogCallBack.callback((T) "0");
            }
        } else if (v.getId() == R.id.tv_immediate_add_node) {
            dismiss();
            if (dialogCallBack != null) {
                dialogCallBack.callback((T) "1");
            }
        } else if (v.getId() == R.id.tv_confirm) {
            dismiss();
            if (dialogCallBack != null) {
                if (type == DIALOG_ADD_FAMILY_ADDRESS) {
                    EditText etFamilyAddress = view.findViewById(R.id.et_family_address);
                    dialogCallBack.callback((T) etFamilyAddress.getText().toString());
                } else {
                    dialogCallBack.callback((T) "1");
                }
            }
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    /**
     * Can be set before showing, because onClick reads it at tap time; it returns the dialog so
     * calls chain.
     */
    public CommonDialog setCancelClickable(boolean cancelClickable) {
        this.cancelClickable = cancelClickable;
        return this;
    }

    /**
     * Only replaces the value that confirm will pass; views already built from data, such as the
     * gateway list or the name field, are not rebuilt.
     */
    public CommonDialog refreshData(T value1) {
        data = value1;
        return this;
    }

    public CommonDialog setOnInitListener(OnInitListener onInitListener) {
        this.initListener = onInitListener;
        return this;
    }

    public CommonDialog setTitle(int resId) {
        View titleView = findChildViewById(R.id.tv_title);
        if (titleView != null) {
            ((TextView) titleView).setText(resId);
        }
        return this;
    }

    public CommonDialog setTitle(String title) {
        View titleView = findChildViewById(R.id.tv_title);
        if (titleView != null) {
            ((TextView) titleView).setText(title);
        }
        return this;
    }

    /**
     * Finds nothing, and so does nothing, when the inflated layout has no tvContent view.
     */
    public CommonDialog setContent(String text) {
        View titleView = findChildViewById(R.id.tvContent);
        if (titleView != null) {
            ((TextView) titleView).setText(text);
        }
        return this;
    }

    public CommonDialog hideContent() {
        View titleView = findChildViewById(R.id.tvContent);
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
        return this;
    }

    public CommonDialog showContent() {
        View titleView = findChildViewById(R.id.tvContent);
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CommonDialog setConfirmButtonText(int resId) {
        View titleView = findChildViewById(R.id.tv_common_define);
        if (titleView != null) {
            ((TextView) titleView).setText(resId);
        }
        return this;
    }

    public CommonDialog setConfirmButtonTextColor(int color) {
        View titleView = findChildViewById(R.id.tv_common_define);
        if (titleView != null) {
            ((TextView) titleView).setTextColor(color);
        }
        return this;
    }

    public CommonDialog setCancelButtonText(int resId) {
        View titleView = findChildViewById(R.id.tv_common_close);
        if (titleView != null) {
            ((TextView) titleView).setText(resId);
        }
        return this;
    }

    public CommonDialog setTitleTextAppearance(int resId) {
        this.title = title;
        View titleView = findChildViewById(R.id.tv_title);
        if (titleView != null) {
            TextViewCompat.setTextAppearance((TextView) titleView, resId);
        }
        return this;
    }

    /**
     * Passes the dismissal on to the host activity when it listens for it, so the activity can
     * react however the dialog was closed; a dialog closed only because its screen is being
     * recreated does not pass it on.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        FragmentActivity activity = getActivity();
        if (activity instanceof DialogInterface.OnDismissListener && !activity.isChangingConfigurations()) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    /**
     * K is generic so one callback type serves every variant; the class stores it raw, which is
     * why both String codes and T values reach it.
     */
    public interface DialogCallBack<K> {
        void callback(K t);
    }

    public enum SELECT_TYPE {
        RIGHT,
        LEFT
    }

    public interface OnInitListener {
        void onInit();
    }
}
