/*
 * Keeps the member being edited in step with the shared RegistrationData while the screen pauses
 * and resumes. onCreate reads the member from the "arg_member" intent extra. onPause writes it
 * back over the stored entry with the same id, Adults in familyMembers and Children in
 * pendingMembers. onResume then reloads that entry, so edits made by other screens in between are
 * picked up.
 */
package app.registration.ui;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Objects;

import org.talnozo.self_registration.data.FamilyMember;
import org.talnozo.self_registration.data.enums.MemberType;
import org.talnozo.self_registration.utils.RegistrationData;

abstract public class EditedMemberActivity extends BaseActivity {
    
    public FamilyMember editedMember;
    
    @Override
    public void onPause() {
        
        super.onPause();
        
        FamilyMember member = editedMember;
        if (member != null) {
            RegistrationData data = registrationData;
            // Throws if a member is being edited while registrationData is null.
            Objects.requireNonNull(data);
            MemberType type = member.memberType;
            // Only Adult and Child members have a list; others are never written back.
            if (type != MemberType.Adult && type != MemberType.Child) {
                return;
            }
            // Replace the stored copy of the member with the edited one
            ArrayList<FamilyMember> members = type == MemberType.Adult ? data.familyMembers : data.pendingMembers;
            for (int i = 0; i < members.size(); i++) {
                if (members.get(i).id.equals(member.id)) {
                    members.set(i, member);
                    // Stops at the first id match, so only one entry is replaced.
                    return;
                }
            }
        }
    }
    
    @Override
    public void onResume() {
        
        super.onResume();
        
        FamilyMember member = editedMember;
        if (member != null) {
            RegistrationData data = registrationData;
            Objects.requireNonNull(data);
            MemberType type = member.memberType;
            // Reload the member from the stored data; null if it is no longer there
            FamilyMember found = null;
            if (type == MemberType.Adult || type == MemberType.Child) {
                ArrayList<FamilyMember> members = type == MemberType.Adult ? data.familyMembers : data.pendingMembers;
                for (int i = 0; i < members.size(); i++) {
                    if (members.get(i).id.equals(member.id)) {
                        found = members.get(i);
                        break;
                    }
                }
            }
            // A member of another type, or one whose id is no longer in its list, leaves
            // editedMember null.
            editedMember = found;
        }
    }
    
    @Override
    public void onCreate(Bundle bundle) {
        
        super.onCreate(bundle);
        
        // Runs even if super.onCreate has just called finish to redirect to SplashActivity.
        editedMember = (FamilyMember) getIntent().getSerializableExtra("arg_member");
    }
}
