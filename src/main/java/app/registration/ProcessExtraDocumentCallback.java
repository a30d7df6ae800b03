package app.registration;

import aa.u;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.data.UploadFile;

/**
 * Final step for extra-document uploads. Loading is cleared on every outcome, and the listener
 * gets either the server's UploadFile or an error message.
 */
public class ProcessExtraDocumentCallback implements aa.d_2<DataWrapper<UploadFile>> {
    public final UploadTask helper;
    public ProcessExtraDocumentCallback(UploadTask _helper){
        helper = _helper;
    }

    @Override
    public void a(aa.b_2<DataWrapper<UploadFile>> call, u<DataWrapper<UploadFile>> response) {
        helper.listener.setLoading(false);
        if(response.a()){
            DataWrapper<UploadFile> body = response.b;
            if(body != null){
                UploadFile uploadFile = body.data;
                helper.listener.onUploadComplete(uploadFile);
            }
        }else{
            helper.listener.onError(DataWrapper.errorMessageFromResponse(response.c));
        }
    }

    @Override
    public void b(aa.b_2<DataWrapper<UploadFile>> call, Throwable t) {
        helper.listener.setLoading(false);
        helper.listener.onError(t.getLocalizedMessage());
    }
}
