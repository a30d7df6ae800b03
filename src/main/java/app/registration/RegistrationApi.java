/*
 * Declares the server's registration and upload endpoints as Retrofit calls, with paths relative
 * to RegistrationApiFactory.baseUrl and bodies turned into JSON by the Gson converter. Every call
 * except uploadToUrl is a POST. Gson bodies are typed application/json, so DeviceInfoInterceptor
 * adds a metadata key to each call that has a @Body. Replies are read as a DataWrapper envelope
 * around the typed data. A file upload takes three calls in order: getUploadUrl, then uploadToUrl
 * with the returned url, then processUploadedFile or processExtraDocumentUploadedFile with the
 * returned key.
 */
package app.registration;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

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

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface RegistrationApi {
    @POST("Registration/GetDiiaDeepLink")
    Call<DataWrapper<DiiaExchangeLog>> getDiiaDeepLink(@Body Map<String, String> map);

    /**
     * Takes the same body shape as getDiiaDeepLink, but the reply data is read as a plain string
     * rather than a DiiaExchangeLog.
     */
    @POST("Registration/GetDiiaDeepLinkFromQR")
    Call<DataWrapper<String>> getDiiaDeepLinkFromQr(@Body Map<String, String> map);

    @POST("Registration/DiiaPersonInfo")
    Call<DataWrapper<DiiaPersonInfo>> diiaPersonInfo(@Body Map<String, String> map);

    /**
     * Object values let the map carry nested lists or numbers, which Gson serialises by their
     * runtime type.
     */
    @POST("Registration/UpdateMemberVulnerabilities")
    Call<DataWrapper<String>> updateMemberVulnerabilities(@Body Map<String, Object> map);

    /**
     * BaseRequest bodies are shared by HaveAllClicked, Reviewed, VerifyContactChannels,
     * ConsentReceived and RegistrationFinish; only markReviewed reads statistics back.
     */
    @POST("Registration/HaveAllClicked")
    Call<DataWrapper<String>> haveAllClicked(@Body BaseRequest userAuthenticatedRequest);

    @POST("Registration/Reviewed")
    Call<DataWrapper<StatisticsResponse>> markReviewed(@Body BaseRequest userAuthenticatedRequest);

    @POST("Registration/VerifyContactChannels")
    Call<DataWrapper<String>> verifyContactChannels(@Body BaseRequest userAuthenticatedRequest);

    @POST("Registration/RegisteredStatistics")
    Call<DataWrapper<String>> registeredStatistics(@Body Map<String, Object> map);

    /**
     * The four Link calls share LinkCodeRequest and differ only in path.
     */
    @POST("Registration/LinkViber")
    Call<DataWrapper<String>> linkViber(@Body LinkCodeRequest request);

    @POST("Registration/LinkTelegram")
    Call<DataWrapper<String>> linkTelegram(@Body LinkCodeRequest request);

    @POST("Registration/LinkWhatsapp")
    Call<DataWrapper<String>> linkWhatsapp(@Body LinkCodeRequest request);

    @POST("Registration/LinkEmail")
    Call<DataWrapper<String>> linkEmail(@Body LinkCodeRequest request);

    /**
     * FocalPointInit, AdultInit and ChildInit take the same request and reply types; only the path
     * tells them apart.
     */
    @POST("Registration/FocalPointInit")
    Call<DataWrapper<MemberInitResponse>> focalPointInit(@Body MemberInitRequest memberInitRequest);

    @POST("Registration/AdultInit")
    Call<DataWrapper<MemberInitResponse>> adultInit(@Body MemberInitRequest memberInitRequest);

    @POST("Registration/ChildInit")
    Call<DataWrapper<MemberInitResponse>> childInit(@Body MemberInitRequest memberInitRequest);

    @POST("Registration/ConsentReceived")
    Call<DataWrapper<String>> consentReceived(@Body BaseRequest userAuthenticatedRequest);

    @POST("Registration/VerifyMember")
    Call<DataWrapper<String>> verifyMember(@Body MemberVerifyRequest memberVerifyRequest);

    @POST("Registration/VerifyFamily")
    Call<DataWrapper<String>> verifyFamily(@Body VerifyFamilyRequest family);

    @POST("Registration/UpdateMemberPersonalDetails")
    Call<DataWrapper<String>> updateMemberPersonalDetails(@Body MemberPersonalDetailsRequest request);

    @POST("Registration/VerifyExtraDocument")
    Call<DataWrapper<String>> verifyExtraDocument(@Body VerifyExtraDocumentRequest request);

    @POST("Registration/RegistrationInit")
    Call<DataWrapper<RegistrationInit>> registrationInit(@Body RegistrationInitRequest registrationInitRequest);

    @POST("Registration/SendWhatsAppCode")
    Call<DataWrapper<String>> sendWhatsAppCode(@Body Map<String, String> body);

    @POST("Registration/SendEmailCode")
    Call<DataWrapper<String>> sendEmailCode(@Body Map<String, String> body);

    @POST("Registration/Settings")
    Call<DataWrapper<Settings>> getSettings();

    @POST("Registration/ResetDocumentsToNewType")
    Call<DataWrapper<String>> resetDocumentsToNewType(@Body MemberInitResetRequest request);

    @POST("Registration/RegistrationLocation")
    Call<DataWrapper<RegistrationLocationResponse>> registrationLocation(@Body RegistrationLocationRequest request);

    /**
     * The reply data is typed Object, so Gson yields maps, lists, strings, numbers as Double, or
     * booleans, depending on what the server sends.
     */
    @POST("Registration/RegistrationLocationwRef")
    Call<DataWrapper<Object>> registrationLocationWithRef(@Body RegistrationLocationRequest request);

    @POST("Upload/GetUploadUrl")
    Call<DataWrapper<UploadUrlResponse>> getUploadUrl();

    @PUT
    Call<ResponseBody> uploadToUrl(@Url String url, @Body RequestBody file);

    /**
     * Takes the UploadFile built by FileUploadCallback from the key returned by getUploadUrl, and
     * is called only after the PUT has succeeded.
     */
    @POST("Upload/ProcessUploadedFile")
    Call<DataWrapper<UploadFile>> processUploadedFile(@Body UploadFile request);

    @POST("Upload/ProcessExtraDocumentUploadedFile")
    Call<DataWrapper<UploadFile>> processExtraDocumentUploadedFile(@Body UploadFile request);

    @POST("Registration/LinkContactPhone")
    Call<DataWrapper<String>> linkContactPhone(@Body LinkContactPhoneRequest request);

    @POST("Registration/FamilyComposed")
    Call<DataWrapper<String>> familyComposed(@Body FamilyComposedRequest request);

    @POST("Registration/RemoveFamilyMember")
    Call<DataWrapper<String>> removeFamilyMember(@Body FamilyMemberRemoveRequest request);

    @POST("Registration/RegistrationSelfAttestation")
    Call<DataWrapper<String>> registrationSelfAttestation(@Body RegistrationSelfAttestationRequest request);

    @POST("Registration/RegistrationFinish")
    Call<DataWrapper<String>> registrationFinish(@Body BaseRequest request);
}
