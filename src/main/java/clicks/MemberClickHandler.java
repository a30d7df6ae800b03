package clicks;

import memberlist.MemberAdapter;

import org.talnozo.self_registration.data.FamilyMember;
import org.talnozo.self_registration.ui.LoopMemberActivity;
import org.talnozo.self_registration.ui.RegistrationActivity;

/**
 * Member row listener; action picks the branch and the target's type.
 */
public final class MemberClickHandler implements MemberAdapter.OnItemClickListener {
    public final Object target;
    public final int action;

    public MemberClickHandler(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onItemClick(FamilyMember member) {
        switch (action) {
            // An adult of the member loop is registered through the registration screen (request
            // code 7, handled by LoopMemberActivity).
            case 8:
                RegistrationActivity.start((LoopMemberActivity) target, member);
                break;
        }
    }
}
