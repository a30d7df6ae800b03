/*
 * Handles the reply to the file PUT: it tells the upload's listener that the transfer ended, then
 * on success registers the stored file with the server through one of two processing calls. Result
 * code 2 with no bundle is sent in every outcome. Loading is switched off here only on failure; on
 * success the processing callback switches it off.
 */
package app.registration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.Gson;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.data.UploadFile;

import okhttp3.ResponseBody;

public class FileUploadCallback implements Callback<ResponseBody> {


    public final UploadTask helper;
    public FileUploadCallback(UploadTask _helper)
    {
        helper = _helper;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if(response.isSuccessful()){
            helper.listener.onResult(2, null);
            // The exact name "ExtraDocumentImage" routes to the extra-document endpoint, and every
            // other name goes to processUploadedFile. Both calls send the key stored by
            // UploadUrlCallback, the file size, ".jpeg" and the metadata as a Gson string.
            if(helper.fileName.equals("ExtraDocumentImage"))
            {
                UploadFile uploadFile = new UploadFile(helper.token, helper.uploadUrlResponse.key, helper.photoFile.length(), helper.fileName, helper.photoFile.getName(), ".jpeg", new Gson().toJson((helper.metadata)));
                Call<DataWrapper<UploadFile>> uploadFileCall = helper.uploadService.processExtraDocumentUploadedFile(uploadFile);
                uploadFileCall.enqueue(new ProcessExtraDocumentCallback(helper));
            }
            else
            {
                UploadFile uploadFile = new UploadFile(helper.token, helper.uploadUrlResponse.key, helper.photoFile.length(), helper.fileName, helper.photoFile.getName(), ".jpeg", new Gson().toJson((helper.metadata))   );
                Call<DataWrapper<UploadFile>> uploadFileCall = helper.uploadService.processUploadedFile(uploadFile);
                uploadFileCall.enqueue(new ProcessUploadCallback(helper));
            }
        }else{
            helper.listener.onLoadingChanged(false);
            helper.listener.onResult(2, null);
            helper.listener.onFailure(DataWrapper.errorMessageFromResponse(response.errorBody()));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        helper.listener.onLoadingChanged(false);
        helper.listener.onResult(2, null);
        helper.listener.onFailure(t.getLocalizedMessage());
    }
}
