package app.registration;

import aa.u;

import com.google.gson.Gson;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.data.UploadFile;

import x8.y_2;

/**
 * Runs after the file bytes have been sent to the upload URL. On success it registers the file
 * with the server, using the key from the earlier upload-URL response.
 */
public class FileUploadCallback implements aa.d_2<y_2> {


    public final UploadTask helper;
    public FileUploadCallback(UploadTask _helper)
    {
        helper = _helper;
    }

    @Override
    public void a(aa.b_2<y_2> call, u<y_2> response) {
        if(response.a()){
            // Status 2 is reported on every outcome of the byte transfer, success or failure.
            helper.listener.onStatusChanged(2, null);
            // Only this exact name uses the extra-document endpoint. Both branches send the same
            // fields, with a fixed ".jpeg" extension and the metadata serialized by Gson.
            if(helper.fileName.equals("ExtraDocumentImage"))
            {
                UploadFile uploadFile = new UploadFile(helper.token, helper.uploadUrlResponse.key, helper.photoFile.length(), helper.fileName, helper.photoFile.getName(), ".jpeg", new Gson().f((helper.metadata)));
                aa.b_2<DataWrapper<UploadFile>> uploadFileCall = helper.uploadService.processExtraDocumentUploadedFile(uploadFile);
                uploadFileCall.t(new ProcessExtraDocumentCallback(helper));
            }
            else
            {
                UploadFile uploadFile = new UploadFile(helper.token, helper.uploadUrlResponse.key, helper.photoFile.length(), helper.fileName, helper.photoFile.getName(), ".jpeg", new Gson().f((helper.metadata))   );
                aa.b_2<DataWrapper<UploadFile>> uploadFileCall = helper.uploadService.processUploadedFile(uploadFile);
                uploadFileCall.t(new ProcessUploadCallback(helper));
            }
        }else{
            helper.listener.setLoading(false);
            helper.listener.onStatusChanged(2, null);
            helper.listener.onError(DataWrapper.errorMessageFromResponse(response.c));
        }
    }

    @Override
    public void b(aa.b_2<y_2> call, Throwable t) {
        helper.listener.setLoading(false);
        helper.listener.onStatusChanged(2, null);
        helper.listener.onError(t.getLocalizedMessage());
    }
}
