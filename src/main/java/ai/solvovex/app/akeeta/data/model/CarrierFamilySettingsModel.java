/*
 * Family settings data: the simple family model plus a member list and location fields.
 * isMyselfOwn and sortMembers both read members directly, so setMembers must have been given a
 * non-null list before either is called.
 */
package ai.solvovex.app.akeeta.data.model;

import ai.solvovex.app.akeeta.common.GlobalConfig;

import com.dorrovo.argracesdk.family.entity.ArgHouseMember;

import java.util.ArrayList;
import java.util.List;

public class CarrierFamilySettingsModel extends CarrierSimpleFamilyModel {

    public CarrierFamilySettingsModel() {
        this(null, null);
    }
    public CarrierFamilySettingsModel(String id, String name) {
        super(id, name);
    }

    private List<ArgHouseMember> members;
    public List<ArgHouseMember> getMembers() {
        return members;
    }
    public void setMembers(List<ArgHouseMember> members) {
        this.members = members;
    }

    private String country;
    public String getCountry() {
        return country;
    }
    public void setCountry(String country) {
        this.country = country;
    }
    private String province;
    public String getProvince() {
        return province;
    }
    public void setProvince(String province) {
        this.province = province;
    }
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    /**
     * Mobiles are compared ignoring case, and the member must also have the administrator type.
     * Null entries are skipped, the first match ends the scan, and mobile itself must not be null.
     */
    public boolean isMyselfOwn(String mobile) {
        boolean isOwn = false;
        for (ArgHouseMember member : members) {
            if (member != null) {
                if (mobile.equalsIgnoreCase(member.getMobile()) && member.getType() == GlobalConfig.SOLVOVEX_HOUSE_MEMBER_TYPE_ADMINISTRATOR) {
                    isOwn = true;
                    break;
                }
            }
        }
        return isOwn;
    }

    /**
     * Builds a new list with the first administrator at index 0, followed by the other members in
     * their old order; for example, [A, B(admin), C] becomes [B, A, C]. With no administrator,
     * nothing changes.
     */
    public void sortMembers() {
        for (ArgHouseMember houseMember : members) {
            if (houseMember != null) {
                boolean isAdmin = houseMember.getType() == GlobalConfig.SOLVOVEX_HOUSE_MEMBER_TYPE_ADMINISTRATOR;
                if (isAdmin) {
                    List<ArgHouseMember> adminMember = new ArrayList<>();
                    adminMember.add(houseMember);
                    // Removing from the list under iteration works only because the loop breaks
                    // right after, before the iterator is used again.
                    members.remove(houseMember);
                    adminMember.addAll(members);
                    // The list given to setMembers has now lost the administrator and is no longer
                    // the field, so callers must read getMembers again after sorting.
                    members = adminMember;
                    break;
                }
            }
        }
    }

}
