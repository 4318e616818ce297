/*
 * Maps family member role codes to display labels and answers permission questions for the current
 * user. fetchMemberTypeName turns a code string into a localized role name. Each check method
 * reads the user's stored role code and allows the action only for the codes "0" and "1", which
 * fetchMemberTypeName labels as owner and manager.
 */
package ai.solvovex.app.akeeta.utils;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeetabone.utils.SPUtil;

public class CarrierHouseMemberPermissionUtils {

    /**
     * "0" gives the owner label and "1" the manager label. Any other value, including null, keeps
     * the normal-member label.
     */
    public static String fetchMemberTypeName(String type) {
        String memberTypeStr = MainApplication.getAppContext().getString(R.string.family_settings_label_role_normal);
        if (String.valueOf(0).equals(type)) {
            // 拥有者
            memberTypeStr = MainApplication.getAppContext().getString(R.string.family_settings_label_role_owner);
        } else if (String.valueOf(1).equals(type)) {
            //管理员
            memberTypeStr = MainApplication.getAppContext().getString(R.string.family_settings_label_role_manage);
        }
        return memberTypeStr;
    }

    public static boolean checkUserCanInviteMember() {
        // All five checks read the same stored type from the HOME_CONFIG preferences; with
        // nothing stored, the default "2" denies the action.
        String familyMemberType = SPUtil.newInstance(MainApplication.getAppContext(), "HOME_CONFIG").getString("familyUserPermissionType", String.valueOf(2));
        // Both owner and manager pass, while "2" or any other stored value fails.
        return familyMemberType.equals(String.valueOf(1)) || familyMemberType.equals(String.valueOf(0));
    }

    /**
     * Uses the same rule as checkUserCanInviteMember. The preferences are read again on every
     * call, so a newly stored role applies at once.
     */
    public static boolean checkUserCanAddDevice() {
        String familyMemberType = SPUtil.newInstance(MainApplication.getAppContext(), "HOME_CONFIG").getString("familyUserPermissionType", String.valueOf(2));
        return familyMemberType.equals(String.valueOf(1)) || familyMemberType.equals(String.valueOf(0));
    }

    public static boolean checkUserCanSetDefence() {
        String familyMemberType = SPUtil.newInstance(MainApplication.getAppContext(), "HOME_CONFIG").getString("familyUserPermissionType", String.valueOf(2));
        return familyMemberType.equals(String.valueOf(1)) || familyMemberType.equals(String.valueOf(0));
    }

    public static boolean checkUserCanSetDevice() {
        String familyMemberType = SPUtil.newInstance(MainApplication.getAppContext(), "HOME_CONFIG").getString("familyUserPermissionType", String.valueOf(2));
        return familyMemberType.equals(String.valueOf(1)) || familyMemberType.equals(String.valueOf(0));
    }

    public static boolean checkUserCanManageRoom() {
        String familyMemberType = SPUtil.newInstance(MainApplication.getAppContext(), "HOME_CONFIG").getString("familyUserPermissionType", String.valueOf(2));
        return familyMemberType.equals(String.valueOf(1)) || familyMemberType.equals(String.valueOf(0));
    }


}
