/*
 * Handles the reply to getUploadUrl and starts the file PUT to the address the server returned.
 * The reply is stored on the UploadTask, where FileUploadCallback later reads the key, so it has
 * to be set before the upload is enqueued.
 */
package app.registration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.data.response.UploadUrlResponse;

import okhttp3.ResponseBody;

public class UploadUrlCallback implements Callback<DataWrapper<UploadUrlResponse>> {
    public final UploadTask uploader;

    public UploadUrlCallback(UploadTask _uploader){
        uploader = _uploader;
    }

    @Override
    public void onResponse(Call<DataWrapper<UploadUrlResponse>> call, Response<DataWrapper<UploadUrlResponse>> response) {
        // A successful reply with no body or no data also takes the failure branch, where loading
        // is switched off.
        if(response.isSuccessful() && response.body() != null && response.body().data != null){
            DataWrapper<UploadUrlResponse> body = response.body();
            if(body != null){
                UploadUrlResponse uploadUrlResponse = body.data;
                uploader.uploadUrlResponse = uploadUrlResponse;

                // HelperProgressListener is required here because ProgressUpdate casts its
                // listener to that type.
                FileUploadBody uploadFileBody = new FileUploadBody(uploader.photoFile, new HelperProgressListener(uploader), 0);
                Call<ResponseBody> uploadCall = uploader.apiService.uploadToUrl(uploadUrlResponse.url, uploadFileBody);
                uploadCall.enqueue(new FileUploadCallback(uploader));
            }
        }else{
            uploader.listener.onLoadingChanged(false);
            uploader.listener.onFailure(DataWrapper.errorMessageFromResponse(response.errorBody()));
        }
    }

    @Override
    public void onFailure(Call<DataWrapper<UploadUrlResponse>> call, Throwable t) {
        uploader.listener.onLoadingChanged(false);
        uploader.listener.onFailure(t.getLocalizedMessage());
    }
}
