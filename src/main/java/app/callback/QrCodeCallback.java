/*
 * Turns the exchange log returned by the server into a QR code on the activity's screen. The log
 * is kept on the activity, and the link chosen by the rrQR setting is encoded by ZXing into a bit
 * matrix requested at 600 by 600. The matrix is then copied pixel by pixel into a bitmap shown in
 * qrImageView. Here the progress dialog closes only after all work is done, not first.
 */
package app.callback;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.data.response.DiiaExchangeLog;
import org.talnozo.self_registration.ui.DiiaActivity;

public class QrCodeCallback implements Callback<DataWrapper<DiiaExchangeLog>> {
    public final DiiaActivity activity;

    public QrCodeCallback(DiiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DataWrapper<DiiaExchangeLog>> call, Response<DataWrapper<DiiaExchangeLog>> response) {
        DataWrapper<DiiaExchangeLog> dataWrapper;
        DiiaExchangeLog modelObject;
        // A reply without a body or without data takes the error branch, just like an HTTP error.
        if (response.isSuccessful() && (dataWrapper = response.body()) != null && (modelObject = dataWrapper.data) != null) {
            activity.exchangeLog = modelObject;
            try {
                // rrQR true encodes rrLink, otherwise deepLinkResponse. Both come from the same
                // object, because exchangeLog was just set to modelObject.
                String data = activity.registrationData.settings.rrQR ? modelObject.rrLink : activity.exchangeLog.deepLinkResponse;
                com.google.zxing.MultiFormatWriter writer = new com.google.zxing.MultiFormatWriter();
                BarcodeFormat format = BarcodeFormat.QR_CODE;
                com.google.zxing.common.BitMatrix bitMatrix = writer.encode(data, format, 600, 600, null);
                // Width and height are read back from the matrix rather than assumed to be 600, so
                // the pixel array matches whatever size was produced.
                int width = bitMatrix.getWidth();
                int height = bitMatrix.getHeight();
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    // Pixels are laid out row by row at index y*width+x. Example: x=5, y=2 in a
                    // 600-wide matrix lands at 1205, which matches the stride of width passed to
                    // setPixels.
                    int offset = y * width;
                    for (int x = 0; x < width; x++) {
                        pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                activity.binding.qrImageView.setImageBitmap(bitmap);
            } catch (Exception e) {
                // Any exception during encoding or bitmap creation shows this key string as the
                // dialog text.
                activity.showErrorDialog("qr_generate_error_text");
            }
        } else {
            String message = DataWrapper.errorMessageFromResponse(response.errorBody());
            if (message != null) {
                activity.showErrorDialog(message);
            }
        }
        // Runs after both the success and the error branch.
        activity.dismissProgressDialog();
    }

    @Override
    public void onFailure(Call<DataWrapper<DiiaExchangeLog>> call, Throwable t) {
        activity.dismissProgressDialog();
        activity.showErrorDialog(t.getLocalizedMessage());
    }
}
