package app.registration;

import ca.o_2;
import ca.p_2;

import java.util.Map;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.data.RegistrationInit;
import org.talnozo.self_registration.data.UploadFile;
import org.talnozo.self_registration.data.request.BaseRequest;
import org.talnozo.self_registration.data.request.FamilyComposedRequest;
import org.talnozo.self_registration.data.request.FamilyMemberRemoveRequest;
import org.talnozo.self_registration.data.request.LinkCodeRequest;
import org.talnozo.self_registration.data.request.LinkContactPhoneRequest;
import org.talnozo.self_registration.data.request.MemberInitRequest;
import org.talnozo.self_registration.data.request.MemberInitResetRequest;
import org.talnozo.self_registration.data.request.MemberPersonalDetailsRequest;
import org.talnozo.self_registration.data.request.MemberVerifyRequest;
import org.talnozo.self_registration.data.request.RegistrationInitRequest;
import org.talnozo.self_registration.data.request.RegistrationLocationRequest;
import org.talnozo.self_registration.data.request.RegistrationSelfAttestationRequest;
import org.talnozo.self_registration.data.request.VerifyExtraDocumentRequest;
import org.talnozo.self_registration.data.request.VerifyFamilyRequest;
import org.talnozo.self_registration.data.response.DiiaExchangeLog;
import org.talnozo.self_registration.data.response.DiiaPersonInfo;
import org.talnozo.self_registration.data.response.MemberInitResponse;
import org.talnozo.self_registration.data.response.RegistrationLocationResponse;
import org.talnozo.self_registration.data.response.Settings;
import org.talnozo.self_registration.data.response.StatisticsResponse;
import org.talnozo.self_registration.data.response.UploadUrlResponse;

import x8.w_2;
import x8.y_2;

/**
 * Each method maps a path relative to the base URL in RegistrationApiFactory to a typed call.
 * Apart from uploadToUrl, every response arrives wrapped in DataWrapper. Map bodies go through the
 * Gson converter, so their keys become JSON field names as given.
 */
public interface RegistrationApi {
    @o_2("Registration/GetDiiaDeepLink")
    aa.b_2<DataWrapper<DiiaExchangeLog>> getDiiaDeepLink(@ca.a_2 Map<String, String> map);

    @o_2("Registration/GetDiiaDeepLinkFromQR")
    aa.b_2<DataWrapper<String>> getDiiaDeepLinkFromQr(@ca.a_2 Map<String, String> map);

    @o_2("Registration/DiiaPersonInfo")
    aa.b_2<DataWrapper<DiiaPersonInfo>> diiaPersonInfo(@ca.a_2 Map<String, String> map);

    @o_2("Registration/UpdateMemberVulnerabilities")
    aa.b_2<DataWrapper<String>> updateMemberVulnerabilities(@ca.a_2 Map<String, Object> map);

    @o_2("Registration/HaveAllClicked")
    aa.b_2<DataWrapper<String>> haveAllClicked(@ca.a_2 BaseRequest userAuthenticatedRequest);

    @o_2("Registration/Reviewed")
    aa.b_2<DataWrapper<StatisticsResponse>> markReviewed(@ca.a_2 BaseRequest userAuthenticatedRequest);

    @o_2("Registration/VerifyContactChannels")
    aa.b_2<DataWrapper<String>> verifyContactChannels(@ca.a_2 BaseRequest userAuthenticatedRequest);

    @o_2("Registration/RegisteredStatistics")
    aa.b_2<DataWrapper<String>> registeredStatistics(@ca.a_2 Map<String, Object> map);

    /**
     * The four link calls share LinkCodeRequest and differ only by the channel named in their
     * path.
     */
    @o_2("Registration/LinkViber")
    aa.b_2<DataWrapper<String>> linkViber(@ca.a_2 LinkCodeRequest request);

    @o_2("Registration/LinkTelegram")
    aa.b_2<DataWrapper<String>> linkTelegram(@ca.a_2 LinkCodeRequest request);

    @o_2("Registration/LinkWhatsapp")
    aa.b_2<DataWrapper<String>> linkWhatsapp(@ca.a_2 LinkCodeRequest request);

    @o_2("Registration/LinkEmail")
    aa.b_2<DataWrapper<String>> linkEmail(@ca.a_2 LinkCodeRequest request);

    /**
     * The focal-point, adult and child init calls take the same MemberInitRequest. Only the path
     * selects the member role, so sending a request to the wrong one registers the wrong role.
     */
    @o_2("Registration/FocalPointInit")
    aa.b_2<DataWrapper<MemberInitResponse>> focalPointInit(@ca.a_2 MemberInitRequest memberInitRequest);

    @o_2("Registration/AdultInit")
    aa.b_2<DataWrapper<MemberInitResponse>> adultInit(@ca.a_2 MemberInitRequest memberInitRequest);

    @o_2("Registration/ChildInit")
    aa.b_2<DataWrapper<MemberInitResponse>> childInit(@ca.a_2 MemberInitRequest memberInitRequest);

    @o_2("Registration/ConsentReceived")
    aa.b_2<DataWrapper<String>> consentReceived(@ca.a_2 BaseRequest userAuthenticatedRequest);

    @o_2("Registration/VerifyMember")
    aa.b_2<DataWrapper<String>> verifyMember(@ca.a_2 MemberVerifyRequest memberVerifyRequest);

    @o_2("Registration/VerifyFamily")
    aa.b_2<DataWrapper<String>> verifyFamily(@ca.a_2 VerifyFamilyRequest family);

    @o_2("Registration/UpdateMemberPersonalDetails")
    aa.b_2<DataWrapper<String>> updateMemberPersonalDetails(@ca.a_2 MemberPersonalDetailsRequest request);

    @o_2("Registration/VerifyExtraDocument")
    aa.b_2<DataWrapper<String>> verifyExtraDocument(@ca.a_2 VerifyExtraDocumentRequest request);

    @o_2("Registration/RegistrationInit")
    aa.b_2<DataWrapper<RegistrationInit>> registrationInit(@ca.a_2 RegistrationInitRequest registrationInitRequest);

    @o_2("Registration/SendWhatsAppCode")
    aa.b_2<DataWrapper<String>> sendWhatsAppCode(@ca.a_2 Map<String, String> body);

    @o_2("Registration/SendEmailCode")
    aa.b_2<DataWrapper<String>> sendEmailCode(@ca.a_2 Map<String, String> body);

    /**
     * Takes no body. Settings come back inside the usual DataWrapper.
     */
    @o_2("Registration/Settings")
    aa.b_2<DataWrapper<Settings>> getSettings();

    @o_2("Registration/ResetDocumentsToNewType")
    aa.b_2<DataWrapper<String>> resetDocumentsToNewType(@ca.a_2 MemberInitResetRequest request);

    @o_2("Registration/RegistrationLocation")
    aa.b_2<DataWrapper<RegistrationLocationResponse>> registrationLocation(@ca.a_2 RegistrationLocationRequest request);

    /**
     * Returns an untyped Object, so callers must inspect the data themselves.
     */
    @o_2("Registration/RegistrationLocationwRef")
    aa.b_2<DataWrapper<Object>> registrationLocationWithRef(@ca.a_2 RegistrationLocationRequest request);

    /**
     * First step of a file upload. The returned url is passed to uploadToUrl, and its key is later
     * sent in UploadFile to register the file.
     */
    @o_2("Upload/GetUploadUrl")
    aa.b_2<DataWrapper<UploadUrlResponse>> getUploadUrl();

    /**
     * Takes a full URL at call time instead of a fixed path. It returns the raw response body,
     * because the target is the address handed out by getUploadUrl.
     */
    @p_2
    aa.b_2<y_2> uploadToUrl(@ca.y_2 String url, @ca.a_2 w_2 file);

    /**
     * General uploads are registered here. Files named "ExtraDocumentImage" go to the
     * extra-document call below instead.
     */
    @o_2("Upload/ProcessUploadedFile")
    aa.b_2<DataWrapper<UploadFile>> processUploadedFile(@ca.a_2 UploadFile request);

    @o_2("Upload/ProcessExtraDocumentUploadedFile")
    aa.b_2<DataWrapper<UploadFile>> processExtraDocumentUploadedFile(@ca.a_2 UploadFile request);

    @o_2("Registration/LinkContactPhone")
    aa.b_2<DataWrapper<String>> linkContactPhone(@ca.a_2 LinkContactPhoneRequest request);

    @o_2("Registration/FamilyComposed")
    aa.b_2<DataWrapper<String>> familyComposed(@ca.a_2 FamilyComposedRequest request);

    @o_2("Registration/RemoveFamilyMember")
    aa.b_2<DataWrapper<String>> removeFamilyMember(@ca.a_2 FamilyMemberRemoveRequest request);

    @o_2("Registration/RegistrationSelfAttestation")
    aa.b_2<DataWrapper<String>> registrationSelfAttestation(@ca.a_2 RegistrationSelfAttestationRequest request);

    @o_2("Registration/RegistrationFinish")
    aa.b_2<DataWrapper<String>> registrationFinish(@ca.a_2 BaseRequest request);
}
