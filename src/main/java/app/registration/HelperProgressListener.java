/*
 * Carries the UploadTask so that ProgressUpdate can reach helper.listener on the main thread.
 */
package app.registration;

public class HelperProgressListener implements FileUploadBody.ProgressListener {
    public final UploadTask helper;
    public HelperProgressListener(UploadTask _helper)
    {
        helper = _helper;
    }
}
