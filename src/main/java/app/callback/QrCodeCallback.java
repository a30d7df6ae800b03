package app.callback;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;

import app.network.ApiCall;
import app.network.ApiCallback;
import app.network.ApiResponse;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.data.response.DiiaExchangeLog;
import org.talnozo.self_registration.ui.DiiaActivity;

public class QrCodeCallback implements ApiCallback<DataWrapper<DiiaExchangeLog>> {
    public final DiiaActivity activity;

    public QrCodeCallback(DiiaActivity activity) {
        this.activity = activity;
    }

    /**
     * The progress dialog is dismissed last here, after the QR image is built, unlike the other
     * callbacks.
     */
    @Override
    public void onResponse(ApiCall<DataWrapper<DiiaExchangeLog>> call, ApiResponse<DataWrapper<DiiaExchangeLog>> response) {
        DataWrapper<DiiaExchangeLog> dataWrapper;
        DiiaExchangeLog modelObject;
        if (response.isSuccessful() && (dataWrapper = response.body) != null && (modelObject = dataWrapper.data) != null) {
            // Stored before encoding, so it stays set even if QR generation then fails.
            activity.exchangeLog = modelObject;
            try {
                // The rrQR setting chooses which link is encoded.
                String data = activity.registrationData.settings.rrQR ? modelObject.rrLink : activity.exchangeLog.deepLinkResponse;
                b7.g_2 writer = new b7.g_2();
                BarcodeFormat format = BarcodeFormat.QR_CODE;
                h7.b_2 bitMatrix = writer.d(data, format, 600, 600, null);
                // The bitmap is sized from these values, not from the 600 passed in.
                int width = bitMatrix.m;
                int height = bitMatrix.n;
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    // Row-major layout: with width 600, pixel (5, 2) sits at index 1205.
                    int offset = y * width;
                    for (int x = 0; x < width; x++) {
                        pixels[offset + x] = bitMatrix.b(x, y) ? Color.BLACK : Color.WHITE;
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                activity.binding.qrImage.setImageBitmap(bitmap);
            } catch (Exception e) {
                activity.showErrorDialog("qr_generate_error_text");
            }
        } else {
            String message = DataWrapper.errorMessageFromResponse(response.errorBody);
            if (message != null) {
                activity.showErrorDialog(message);
            }
        }
        activity.dismissProgressDialog();
    }

    @Override
    public void onFailure(ApiCall<DataWrapper<DiiaExchangeLog>> call, Throwable t) {
        activity.dismissProgressDialog();
        activity.showErrorDialog(t.getLocalizedMessage());
    }
}
