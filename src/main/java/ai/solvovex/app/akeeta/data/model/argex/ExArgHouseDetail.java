/*
 * Pairs a house ID with the house detail and answers null-safe questions about it: its name,
 * whether detail exists, room counts, and whether a mobile belongs to an administrator. Each query
 * falls back to null, 0 or false when the detail or the list it needs is missing, so an instance
 * made with the empty constructor can be queried before data arrives.
 */
package ai.solvovex.app.akeeta.data.model.argex;

import ai.solvovex.app.akeeta.common.GlobalConfig;

import android.text.TextUtils;

import com.dorrovo.argracesdk.family.entity.ArgHouseDetail;
import com.dorrovo.argracesdk.family.entity.ArgHouseMember;
import com.dorrovo.argracesdk.family.entity.ArgRoomInfo;

import java.util.List;

public class ExArgHouseDetail {
    private String houseID;
    private ArgHouseDetail houseDetail;

    public ExArgHouseDetail() {
    }
    public ExArgHouseDetail(String houseID, ArgHouseDetail detail) {
        this.houseID = houseID;
        houseDetail = detail;
    }

    public String getHouseID() {
        return houseID;
    }

    public void setHouseID(String houseID) {
        this.houseID = houseID;
    }

    public ArgHouseDetail getHouseDetail() {
        return houseDetail;
    }

    public void setHouseDetail(ArgHouseDetail houseDetail) {
        this.houseDetail = houseDetail;
    }

    public String getHouseName() {
        return houseDetail != null ? houseDetail.getName() : null;

    }
    public boolean hasHouseData() {
        return houseDetail != null;
    }
    /**
     * Counts every room; for example, rooms 1, 2 and 99 give 3.
     */
    public int getRoomCount() {
        List<ArgRoomInfo> roomList = null;
        if (houseDetail != null) {
            roomList = houseDetail.getRoomList();
        }
        return roomList != null ? roomList.size() : 0;
    }
    /**
     * Works like getRoomCount but subtracts one when any room ID is the string "99", so rooms 1, 2
     * and 99 give 2. Only one is subtracted even if several rooms have that ID.
     */
    public int getRoomCountWithout99() {
        int roomCnt = 0;
        if (houseDetail != null) {
            List<ArgRoomInfo> roomList = houseDetail.getRoomList();
            if (roomList != null) {
                boolean contain99 = false;
                for (ArgRoomInfo roomInfo : roomList) {
                    if ("99".equals(roomInfo.getRoomId())) {
                        contain99 = true;
                        break;
                    }
                }
                roomCnt = roomList.size();
                if (contain99) {
                    roomCnt--;
                }
            }
        }
        return roomCnt;
    }

    /**
     * Returns false for an empty mobile, a missing detail or a missing user list. Otherwise, the
     * first non-null member whose mobile matches ignoring case and whose type is administrator
     * yields true.
     */
    public boolean isMyselfOwn(String mobile) {
        boolean isOwn = false;
        if (!TextUtils.isEmpty(mobile) && houseDetail != null && houseDetail.getUserList() != null) {
            for (ArgHouseMember member : houseDetail.getUserList()) {
                if (member != null) {
                    if (mobile.equalsIgnoreCase(member.getMobile()) && member.getType() == GlobalConfig.SOLVOVEX_HOUSE_MEMBER_TYPE_ADMINISTRATOR) {
                        isOwn = true;
                        break;
                    }
                }
            }
        }
        return isOwn;
    }
}
