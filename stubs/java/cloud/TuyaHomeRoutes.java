/*
 * Stand-in for the vendor cloud: the Tuya home of a device (its house's number in the Tuya cloud, which the Tuya
 * SDK stand-in takes), asked for by the app's device data source. Asking adds the caller to that home's users;
 * remove_user takes them out again.
 */
package cloud;

import cloud.CloudState.Device;
import cloud.CloudState.House;

import static cloud.CloudStandIn.*;
import static cloud.CloudState.jsonObject;

final class TuyaHomeRoutes {

    private TuyaHomeRoutes() {
    }

    static void install(CloudStandIn s, CloudState st) {
        s.on("/api/oem_app/device/tuya/home_id", true, c -> {
            Device d = st.device(c, c.need("deviceId"));
            House h = st.house(c, d.houseId);
            if (h.tyHomeId == 0) h.tyHomeId = Long.parseLong(st.next());
            h.tyHomeUsers.add(c.user.id);
            return jsonObject("tyHomeId", h.tyHomeId);
        });
        s.on("/api/oem_app/device/tuya/home/remove_user", true, c -> {
            String tyHomeId = c.need("tyHomeId");
            for (House h : st.houses.values()) {
                if (h.tyHomeId != 0 && String.valueOf(h.tyHomeId).equals(tyHomeId)) {
                    h.tyHomeUsers.remove(c.user.id);
                    return true;
                }
            }
            throw new Fail(HOUSE_NOT_FOUND, "no such tuya home");
        });
    }
}
