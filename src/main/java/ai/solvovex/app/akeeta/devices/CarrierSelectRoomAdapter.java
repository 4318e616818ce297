/*
 * Binds each room to a chip. A room with a room id shows its name. An entry whose room id is empty
 * or null hides the text and shows the icon instead, and the activity treats that entry as adding
 * a room.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeRoomModel;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CarrierSelectRoomAdapter extends BaseQuickAdapter<CarrierHomeRoomModel, BaseViewHolder> {
  public CarrierSelectRoomAdapter() {
    super(R.layout.layout_room_select_otem, null);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder viewHolder, CarrierHomeRoomModel room) {
    viewHolder.setText(android.R.id.text1, room.getRoomName());
    viewHolder.setVisible(android.R.id.text1, !TextUtils.isEmpty(room.getRoomID()));
    viewHolder.setVisible(android.R.id.icon, TextUtils.isEmpty(room.getRoomID()));
  }
}
