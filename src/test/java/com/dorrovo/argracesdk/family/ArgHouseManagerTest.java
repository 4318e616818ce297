/*
 * Exercises the house, room, share and message managers against a local test cloud. SdkCloud.start
 * starts a fresh cloud for each test and gives the SDK new settings and no session. Accounts are
 * created with SdkCloud.registerAndLogin. The sharing test keeps each returned ArgAuthorization
 * and switches between them with configAuthorization, so each call acts as the account set most
 * recently. Replies are SdkCloud.Reply callbacks: get() fails the test on an error reply and
 * error() fails it on success, each waiting up to 10 s.
 */
package com.dorrovo.argracesdk.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.SdkCloud;
import com.dorrovo.argracesdk.SdkCloud.Reply;
import com.dorrovo.argracesdk.family.entity.ArgHouseDetail;
import com.dorrovo.argracesdk.family.entity.ArgHouseInfo;
import com.dorrovo.argracesdk.family.entity.ArgHouseMember;
import com.dorrovo.argracesdk.family.entity.ArgRoomInfo;
import com.dorrovo.argracesdk.login.ArgAuthorization;
import com.dorrovo.argracesdk.message.ArgMessageManager;
import com.dorrovo.argracesdk.message.entity.ArgPushMessage;
import com.dorrovo.argracesdk.message.entity.ArgPushMessageDetail;
import com.dorrovo.argracesdk.share.ArgShareManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cloud.CloudStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Houses, rooms and sharing through the SDK's managers against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArgHouseManagerTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() {
        // A new cloud for every test, stopped in tearDown, so no accounts or houses carry over
        // between tests.
        cloud = SdkCloud.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void aHouseAndItsRoomsRoundTrip() throws Exception {
        SdkCloud.registerAndLogin(cloud, "13900000001", "pw1");
        ArgHouseManager houses = ArgHouseManager.initialize();
        ArgRoomManager rooms = ArgRoomManager.initialize();

        Reply<ArgHouseInfo> created = new Reply<>();
        houses.createNewHouse("Lake House", "China", "Zhejiang", "Hangzhou", "330100", "1 West Lake Rd", created);
        // get() blocks until the reply arrives; the house id it yields is used for every room call
        // below.
        String houseId = created.get().getHouseId();
        Reply<List<ArgHouseInfo>> list = new Reply<>();
        houses.fetchHouseList(list);
        assertEquals("Lake House", list.get().get(0).getName());

        Reply<ArgRoomInfo> kitchen = new Reply<>();
        // Both rooms are requested before either reply is read. Each Reply has its own latch, so
        // the order in which they complete does not matter.
        rooms.createNewRoom(houseId, "Kitchen", kitchen);
        Reply<ArgRoomInfo> study = new Reply<>();
        rooms.createNewRoom(houseId, "Study", study);
        String kitchenId = kitchen.get().getRoomId();
        String studyId = study.get().getRoomId();
        Reply<Object> renamed = new Reply<>();
        rooms.modifyRoomName(kitchenId, "Big Kitchen", renamed);
        renamed.get();
        Reply<Object> sorted = new Reply<>();
        // The sort JSON gives Study position 0 and the kitchen position 1. Only the first two
        // names are compared, so any other rooms the house lists do not affect the check.
        rooms.modifyRoomSort(houseId, "[{\"id\":\"" + studyId + "\",\"sort\":0},{\"id\":\"" + kitchenId + "\",\"sort\":1}]", sorted);
        sorted.get();
        Reply<List<ArgRoomInfo>> roomList = new Reply<>();
        rooms.fetchHouseRoomListAndDeives(houseId, roomList);
        assertEquals(Arrays.asList("Study", "Big Kitchen"), names(roomList.get()).subList(0, 2));

        Reply<Object> deleted = new Reply<>();
        rooms.deleteRoom(studyId, deleted);
        deleted.get();
        Reply<Object> edited = new Reply<>();
        // Only the name is passed and the other fields are null. The detail check below expects
        // country, province, city and address unchanged, so a null leaves a field as it was.
        houses.modifyHouseName(houseId, "Lake Villa", null, null, null, null, null, edited);
        edited.get();

        Reply<ArgHouseDetail> detail = new Reply<>();
        houses.fetchHouseDetailInfo(houseId, detail);
        ArgHouseDetail house = detail.get();
        assertEquals("Lake Villa", house.getName());
        assertEquals(Arrays.asList("China", "Zhejiang", "Hangzhou", "1 West Lake Rd"),
                Arrays.asList(house.getCountry(), house.getProvince(), house.getCity(), house.getAddress()));
        assertFalse(names(house.getRoomList()).contains("Study"));
        assertTrue(names(house.getRoomList()).contains("Big Kitchen"));
        // The creating account is expected as the first member of the house.
        assertEquals("13900000001", house.getUserList().get(0).getUsername());
    }

    @Test
    public void anInvitedAccountJoinsByAcceptingOrDeclinesByRejectingThePush() throws Exception {
        // The guest and the other account are registered first and the owner last, just before the
        // owner creates the house. Each authorization is kept so the test can switch accounts
        // later.
        ArgAuthorization guest = SdkCloud.registerAndLogin(cloud, "13900000012", "pw2");
        ArgAuthorization other = SdkCloud.registerAndLogin(cloud, "13900000013", "pw3");
        ArgAuthorization owner = SdkCloud.registerAndLogin(cloud, "13900000011", "pw1");
        Reply<ArgHouseInfo> created = new Reply<>();
        ArgHouseManager.initialize().createNewHouse("Shared", null, null, null, null, null, created);
        String houseId = created.get().getHouseId();
        ArgShareManager share = new ArgShareManager();
        for (String account : new String[]{"13900000012", "13900000013"}) {
            Reply<Object> invited = new Reply<>();
            share.inviteHouseUser(houseId, account, invited);
            invited.get();
        }

        // From here on calls act as the guest; inviteTo reads the guest's own messages.
        ArgSessionManager.sharedInstance().configAuthorization(guest);
        assertTrue(inviteTo(houseId).isInviteAddHomeMessage());
        Reply<Object> accepted = new Reply<>();
        share.houseAccept(houseId, accepted);
        accepted.get();

        ArgSessionManager.sharedInstance().configAuthorization(other);
        Reply<Object> rejected = new Reply<>();
        // The other account rejects by message id, and after that its houseAccept must fail.
        share.pushReject(inviteTo(houseId).getMsgId(), rejected);
        rejected.get();
        Reply<Object> late = new Reply<>();
        share.houseAccept(houseId, late);
        late.error();

        ArgSessionManager.sharedInstance().configAuthorization(owner);
        Reply<ArgHouseDetail> detail = new Reply<>();
        ArgHouseManager.initialize().fetchHouseDetailInfo(houseId, detail);
        List<String> members = new ArrayList<>();
        for (ArgHouseMember m : detail.get().getUserList()) members.add(m.getUsername());
        // Only the owner and the accepting guest are members, in that order; the account that
        // rejected is not.
        assertEquals(Arrays.asList("13900000011", "13900000012"), members);

        Reply<Object> removed = new Reply<>();
        share.removeHouseShareUser(houseId, "13900000012", removed);
        removed.get();
        Reply<ArgHouseDetail> after = new Reply<>();
        ArgHouseManager.initialize().fetchHouseDetailInfo(houseId, after);
        // After the guest is removed, only the owner remains.
        assertEquals(1, after.get().getUserList().size());
    }

    /** The newest pushed message of the session's account about the house. */
    private static ArgPushMessageDetail inviteTo(String houseId) throws InterruptedException {
        // Fetches the push history with arguments 1 and 20. Only messages in that fetched list are
        // searched, and the first one whose houseId matches is returned.
        Reply<ArgPushMessage> messages = new Reply<>();
        ArgMessageManager.sharedInstance().fetchPushMessageHostroyLog(1, 20, messages);
        for (ArgPushMessageDetail m : messages.get().getData()) {
            if (houseId.equals(m.getHouseId())) return m;
        }
        throw new AssertionError("no message about house " + houseId);
    }

    private static List<String> names(List<ArgRoomInfo> rooms) {
        // Keeps list order so callers can check room ordering, not just membership.
        List<String> names = new ArrayList<>();
        for (ArgRoomInfo r : rooms) names.add(r.getName());
        return names;
    }
}
