/*
 * Binds each house member to a list card: avatar with a default image, mobile number, and a name
 * and role label that depend on the member type. The isSelfOwner flag, set by the caller, decides
 * whether rows show the arrow and accept taps.
 */
package ai.solvovex.app.akeeta.family;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.common.GlobalConfig;
import ai.solvovex.app.akeetabone.base.QuickAdapter;

import android.view.View;

import com.dorrovo.argracesdk.family.entity.ArgHouseMember;

import java.util.List;

/**
 * Page: Carrier Family Member Adapter<br />
 * Desc: Carrier Family Member Adapter <br />
 */
public class CarrierFamilyMemberAdapter extends QuickAdapter<ArgHouseMember> {

    /**
     * Defaults to false, so until setSelfOwner(true) is called every row is bound without the
     * arrow and disabled; the setter does not rebind rows, so it only affects rows bound after the
     * call.
     */
    private boolean isSelfOwner = false;

    public CarrierFamilyMemberAdapter() {
    }

    public CarrierFamilyMemberAdapter(List<ArgHouseMember> data) {
        super(data);
    }

    public void setSelfOwner(boolean selfOwner) {
        isSelfOwner = selfOwner;
    }

    @Override
    public void convert(QuickViewHolder holder, ArgHouseMember item, int holderPosition) {
        holder.setImageSource(R.id.iv_family_member_avatar, R.mipmap.ic_default_avatar, item.getIcon());
        holder.setText(R.id.tv_family_member_mobile, item.getMobile());
        // An administrator row shows the "me" title in place of a nickname plus the owner label;
        // any other member shows its nickname and an empty role.
        if (item.getType() == GlobalConfig.SOLVOVEX_HOUSE_MEMBER_TYPE_ADMINISTRATOR) { // family owner
            holder.setText(R.id.tv_family_member_nick_name, R.string.main_nav_title_me);
            holder.setText(R.id.tv_family_member_role, R.string.family_settings_label_role_owner);
        } else {
            holder.setText(R.id.tv_family_member_nick_name, item.getNickName());
            holder.setText(R.id.tv_family_member_role, ""); // set to empty string
        }
        if (!isSelfOwner) {
            holder.getView(R.id.iv_family_member_right_arrow).setVisibility(View.GONE);
            holder.itemView.setEnabled(false);
        }
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.view_family_member_item_card;
    }
}
