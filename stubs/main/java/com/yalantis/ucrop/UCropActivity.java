package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the uCrop library: the crop step. It reads the input image, scales it down to fit
 * within the maximum size (keeping its proportions; a smaller image is kept as it is), writes it
 * to the output Uri in the requested format and quality and finishes with RESULT_OK and the
 * output Uri; on any failure it finishes with RESULT_CANCELED.
 */
public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri input = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        int maxW = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxH = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        String format = in.getStringExtra(UCrop.EXTRA_COMPRESSION_FORMAT);
        int quality = in.getIntExtra(UCrop.EXTRA_COMPRESSION_QUALITY, 90);
        try {
            Bitmap bitmap = scaled(decode(input, maxW, maxH), maxW, maxH);
            // The input is fully read before writing, so input and output may be the same Uri.
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                bitmap.compress(format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format), quality, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            e.printStackTrace();
            // A failure gives RESULT_CANCELED here; uCrop finishes with UCrop.RESULT_ERROR and
            // puts the error in the result.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** Decodes with a power-of-two subsampling that still leaves at least the maximum size. */
    private Bitmap decode(Uri uri, int maxW, int maxH) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (maxW > 0 && maxH > 0 && bounds.outWidth / (opts.inSampleSize * 2) >= maxW
                && bounds.outHeight / (opts.inSampleSize * 2) >= maxH) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, opts);
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image: " + uri);
        }
        return bitmap;
    }

    static Bitmap scaled(Bitmap bitmap, int maxW, int maxH) {
        if (maxW <= 0 || maxH <= 0 || (bitmap.getWidth() <= maxW && bitmap.getHeight() <= maxH)) {
            return bitmap;
        }
        float scale = Math.min(maxW / (float) bitmap.getWidth(), maxH / (float) bitmap.getHeight());
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
