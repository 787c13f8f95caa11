/*
 * Lets the user get a program UUID from a QR code, either by scanning live with the camera or by
 * decoding an image picked from the gallery, and returns it to the calling activity. onCreate
 * scans at once if camera permission is held; otherwise it asks for permission, and
 * onRequestPermissionsResult starts the scan once the permission is granted. The camera callback
 * and the gallery launcher both pass the decoded text to setActivityResult. That method accepts
 * only text ending in a UUID: it returns RESULT_OK with the app's programs deep link and finishes.
 * Any other text shows a toast and the screen stays open.
 */
package edu.valtetro.festivapp.android.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.databinding.ActivityQrCodeScanBinding;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QrCodeScanActivity extends AppCompatActivity {

    private static final String TAG = QrCodeScanActivity.class.getSimpleName();

    private ActivityQrCodeScanBinding binding;

    /**
     * Registered as a field initializer so that the launcher exists before the activity is
     * STARTED, as AndroidX requires; the gallery button launches it. A cancelled pick, or a result
     * with no content URI, is ignored without any message.
     */
    private final ActivityResultLauncher<Intent> galleryActivityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    // Check that there are any data
                    if (data != null && data.getData() != null) {
                        Uri imageUri = data.getData();
                        try {
                            final Bitmap bMap;
                            // try-with-resources closes the stream once decoding ends; if
                            // openInputStream fails, the outer IOException handler shows the same
                            // toast as when no code is found.
                            try (InputStream imageStream = getContentResolver().openInputStream(imageUri)) {
                                bMap = BitmapFactory.decodeStream(imageStream);
                            }

                            // decodeStream returns null when the content is not a decodable image;
                            // that case returns without a toast.
                            if (bMap == null) {
                                return;
                            }

                            int width = bMap.getWidth();
                            int height = bMap.getHeight();
                            // ZXing reads packed ARGB ints, one per pixel, with a row stride equal
                            // to the width; a 1000×800 image gives 800,000 ints. The bitmap is
                            // recycled right away because only the array is used after this.
                            int[] pixels = new int[width * height];
                            bMap.getPixels(pixels, 0, width, 0, 0, width, height);
                            bMap.recycle();
                            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                            // HybridBinarizer thresholds luminance into black and white; this
                            // reader has no format hints, so unlike the camera path it is not
                            // restricted to QR codes.
                            BinaryBitmap bBitmap = new BinaryBitmap(new HybridBinarizer(source));
                            MultiFormatReader reader = new MultiFormatReader();
                            try {
                                final com.google.zxing.Result qrCodeResult = reader.decode(bBitmap);
                                Log.i(TAG, "Gallery QR code content" + qrCodeResult);
                                setActivityResult(qrCodeResult.getText());
                            } catch (NotFoundException e) {
                                Log.e(TAG, "NotFoundException" + e);
                                Toast.makeText(this, R.string.no_detected_qr_code, Toast.LENGTH_LONG).show();
                            }

                        } catch (final IOException e) {
                            Log.e(TAG, "IOException" + e);
                            Toast.makeText(this, R.string.no_detected_qr_code, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });

    /**
     * Group 1 captures a UUID at the very end of the text, with one optional trailing slash
     * allowed. Because find() is used, any prefix may come before it, so text ending in "<uuid>/"
     * yields only the UUID.
     */
    public static final String UUID_REGEX_PATTERN = "([0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12})/?$";
    private static final int PERMISSION_REQUEST_CAMERA = 100;
    public static final String QR_CODE_CONTENT = "qr_code_content";
    /**
     * Called for each code decoded while decodeContinuous is active; scanning stops only when
     * setActivityResult finishes the activity.
     */
    private final BarcodeCallback callback = result -> {
        Log.i(TAG, "Scanned QR code content" + result.getText());
        setActivityResult(result.getText());
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQrCodeScanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Set toolbar
        setSupportActionBar(binding.toolbar);
        getWindow().setStatusBarColor(getResources().getColor(R.color.color_dark_gray, getTheme()));
        startQRCodeScan();

        binding.openGallery.setOnClickListener(v -> {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK);
            galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            galleryActivityLauncher.launch(galleryIntent);
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scanner view holds the camera only between resume and pause, so the camera is
        // released whenever the activity leaves the foreground.
        binding.zxingBarcodeScanner.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.zxingBarcodeScanner.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CAMERA) {
            // Request for camera permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission has been granted. Start camera preview Activity.
                scanQrCode();
            }
        }
    }

    /**
     * Compiles the pattern on every call. Text that is rejected only shows a toast, so the caller
     * receives nothing and the scanner or gallery can be tried again.
     */
    private void setActivityResult(String qrCodeContent) {

        Pattern uuidPattern = Pattern.compile(UUID_REGEX_PATTERN);
        Matcher uuidMatcher = uuidPattern.matcher(qrCodeContent);
        if (uuidMatcher.find()) {
            qrCodeContent = "festivapp://programs/" + uuidMatcher.group(1);
            Intent intent = new Intent();
            intent.putExtra(QR_CODE_CONTENT, qrCodeContent);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(this, R.string.invalid_qr_code, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Either scans now or asks for CAMERA; the answer comes back to onRequestPermissionsResult
     * with PERMISSION_REQUEST_CAMERA.
     */
    private void startQRCodeScan() {
        if (hasCameraPermission()) {
            scanQrCode();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
        }
    }

    private void scanQrCode() {

        // Limits camera decoding to QR codes. initializeFromIntent applies any scanner settings
        // carried by the launching intent before continuous decoding starts.
        final List<BarcodeFormat> formats = Collections.singletonList(BarcodeFormat.QR_CODE);
        binding.zxingBarcodeScanner.getBarcodeView()
                .setDecoderFactory(new DefaultDecoderFactory(formats));
        binding.zxingBarcodeScanner.initializeFromIntent(getIntent());
        binding.zxingBarcodeScanner.decodeContinuous(callback);
    }

    /**
     * Checks if user has camera permission
     */
    private boolean hasCameraPermission() {
        return checkSelfPermission(Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

}
