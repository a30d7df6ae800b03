package app.registration;

import aa.u;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.data.response.UploadUrlResponse;

import x8.y_2;

/**
 * Receives the upload URL and key and stores them on the UploadTask. It then streams photoFile to
 * that URL.
 */
public class UploadUrlCallback implements aa.d_2<DataWrapper<UploadUrlResponse>> {
    public final UploadTask uploader;

    public UploadUrlCallback(UploadTask _uploader){
        uploader = _uploader;
    }

    @Override
    public void a(aa.b_2<DataWrapper<UploadUrlResponse>> call, u<DataWrapper<UploadUrlResponse>> response) {
        if(response.a()){
            DataWrapper<UploadUrlResponse> body = response.b;
            if(body != null){
                UploadUrlResponse uploadUrlResponse = body.data;
                // The key in this stored response is read later by FileUploadCallback to register
                // the file.
                uploader.uploadUrlResponse = uploadUrlResponse;

                FileUploadBody uploadFileBody = new FileUploadBody(uploader.photoFile, new HelperProgressListener(uploader), 0);
                aa.b_2<y_2> uploadCall = uploader.apiService.uploadToUrl(uploadUrlResponse.url, uploadFileBody);
                uploadCall.t(new FileUploadCallback(uploader));
            }
        }else{
            uploader.listener.setLoading(false);
            uploader.listener.onError(DataWrapper.errorMessageFromResponse(response.c));
        }
    }

    @Override
    public void b(aa.b_2<DataWrapper<UploadUrlResponse>> call, Throwable t) {
        uploader.listener.setLoading(false);
        uploader.listener.onError(t.getLocalizedMessage());
    }
}
