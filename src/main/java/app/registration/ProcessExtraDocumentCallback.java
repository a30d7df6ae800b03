/*
 * Ends the extra-document upload sequence. Loading is switched off first in every outcome, then
 * the listener gets the processed UploadFile or an error message.
 */
package app.registration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.data.UploadFile;

public class ProcessExtraDocumentCallback implements Callback<DataWrapper<UploadFile>> {
    public final UploadTask helper;
    public ProcessExtraDocumentCallback(UploadTask _helper){
        helper = _helper;
    }

    @Override
    public void onResponse(Call<DataWrapper<UploadFile>> call, Response<DataWrapper<UploadFile>> response) {
        helper.listener.onLoadingChanged(false);
        if(response.isSuccessful()){
            DataWrapper<UploadFile> body = response.body();
            // A successful reply with no body ends with loading off and neither onFileReady nor
            // onFailure called; body.data is passed on even if null.
            if(body != null){
                UploadFile uploadFile = body.data;
                helper.listener.onFileReady(uploadFile);
            }
        }else{
            helper.listener.onFailure(DataWrapper.errorMessageFromResponse(response.errorBody()));
        }
    }

    @Override
    public void onFailure(Call<DataWrapper<UploadFile>> call, Throwable t) {
        helper.listener.onLoadingChanged(false);
        helper.listener.onFailure(t.getLocalizedMessage());
    }
}
