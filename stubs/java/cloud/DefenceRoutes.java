/*
 * Stand-in for the vendor cloud: the house defence (arm/disarm) endpoints the app's family data source calls. A
 * house keeps its defence devices and whether they are armed; a device that left the house no longer counts.
 */
package cloud;

import java.util.ArrayList;
import java.util.List;

import cloud.CloudState.Device;
import cloud.CloudState.House;

import static cloud.CloudStandIn.*;
import static cloud.CloudState.jsonObject;

final class DefenceRoutes {

    private DefenceRoutes() {
    }

    static void install(CloudStandIn s, CloudState st) {
        // ArgDefenceStatus: count of defence devices, enable when there is one, state when armed
        s.on("/api/oem_app/house/defence/status", true, c -> {
            House h = st.house(c, c.need("houseId"));
            int count = defenceDevices(st, h, true).size();
            return jsonObject("count", count, "enable", count > 0, "state", h.defenceArmed);
        });
        s.on("/api/oem_app/house/defence/set", true, c -> {
            House h = st.house(c, c.need("houseId"));
            h.defenceArmed = "1".equals(c.need("state"));
            return true;
        });
        s.on("/api/oem_app/house/defence/device/list", true, c -> views(st, defenceDevices(st, st.house(c, c.need("houseId")), true)));
        s.on("/api/oem_app/house/defence/device/can_add", true, c -> views(st, defenceDevices(st, st.house(c, c.need("houseId")), false)));
        s.on("/api/oem_app/house/defence/device/add", true, c -> {
            House h = st.house(c, c.need("houseId"));
            h.defenceDevices.add(houseDevice(st, h, c.need("deviceId")).id);
            return true;
        });
        s.on("/api/oem_app/house/defence/device/delete", true, c -> {
            House h = st.house(c, c.need("houseId"));
            if (!h.defenceDevices.remove(c.need("deviceId"))) throw new Fail(DEVICE_NOT_FOUND, "not a defence device");
            return true;
        });
    }

    /** The house's devices that are (inDefence) or are not defence devices. */
    private static List<Device> defenceDevices(CloudState st, House h, boolean inDefence) {
        List<Device> list = new ArrayList<>();
        for (Device d : st.houseDevices(h)) {
            if (h.defenceDevices.contains(d.id) == inDefence) list.add(d);
        }
        return list;
    }

    private static Device houseDevice(CloudState st, House h, String deviceId) {
        for (Device d : st.houseDevices(h)) {
            if (d.id.equals(deviceId)) return d;
        }
        throw new Fail(DEVICE_NOT_FOUND, "device not found");
    }

    /** The SDK's ArgDefenceDevices. */
    private static List<Object> views(CloudState st, List<Device> devices) {
        List<Object> list = new ArrayList<>();
        for (Device d : devices) {
            list.add(jsonObject("deviceId", d.id, "name", d.name, "room", st.roomName(d), "picUrl", st.picUrl(d.productKey)));
        }
        return list;
    }
}
