package callbacks;

import androidx.activity.result.ActivityResultCallback;

import com.journeyapps.barcodescanner.ScanIntentResult;

import java.util.HashMap;
import java.util.Map;

import app.callback.DeepLinkCallback;
import app.registration.RegistrationApiFactory;
import memberlist.MemberAdapter;

import org.talnozo.self_registration.data.FamilyMember;
import org.talnozo.self_registration.ui.LoopMemberActivity;
import org.talnozo.self_registration.ui.MainActivity;
import org.talnozo.self_registration.ui.RegistrationActivity;

/**
 * Kind 5: a child tapped in the member loop is registered through the registration screen (request
 * code 7). Kind 6: a QR code scanned on the landing screen is exchanged for the identity app's deep
 * link, which DeepLinkCallback opens; a cancelled scan does nothing.
 */
public class ActionHandler implements ActivityResultCallback<ScanIntentResult>, MemberAdapter.OnItemClickListener {
    public final Object target;

    public ActionHandler(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void onItemClick(FamilyMember member) {
        RegistrationActivity.start((LoopMemberActivity) target, member);
    }

    @Override
    public void onActivityResult(ScanIntentResult result) {
        MainActivity activity = (MainActivity) target;
        if (result.getContents() != null) {
            Map<String, String> body = new HashMap<>();
            body.put("qrCode", result.getContents());
            activity.showProgressDialog();
            RegistrationApiFactory.getRegistrationApi().getDiiaDeepLinkFromQr(body).enqueue(new DeepLinkCallback(activity));
        }
    }
}
