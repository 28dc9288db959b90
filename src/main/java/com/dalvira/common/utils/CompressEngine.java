/*
 * Implements PictureSelector's CompressFileEngine. onStartCompress takes the picked image URIs and
 * starts one background thread per call. That thread runs compress on each image in turn and posts
 * each result to the main thread in the same order. compress reads the image twice: once for its
 * size only, and once decoded at a power-of-two sample size. It writes the bitmap as a JPEG into a
 * cache folder and returns the absolute path, or null on any read or decode failure. No state is
 * shared between calls apart from the constants.
 */
package com.dalvira.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class CompressEngine {

    /**
     * PictureSelector's file compressor: each picked image is decoded sampled down by halves to at
     * most MAX_SIDE pixels on its longer side and written as a JPEG into the app's cache folder.
     * The work runs on a background thread; each result is handed back on the main thread with
     * the key the selector filed the image under (the file path, or the content:// address), and
     * a null path when the image could not be read.
     */
    public static class ImageFileCompressEngine implements CompressFileEngine {

        private static final int MAX_SIDE = 1280;
        private static final int QUALITY = 80;

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            // The application context is captured so the worker thread holds no reference to the
            // calling Activity.
            Context app = context.getApplicationContext();
            // The Handler is built on the main looper so every selector callback runs on the UI
            // thread, even though the work is done off it.
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                for (Uri uri : source) {
                    // A file URI is reported by its path and any other URI by its full string. The
                    // key must match the one the selector used, or it cannot pair the result with
                    // its image.
                    String key = ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : uri.toString();
                    String out = compress(app, uri);
                    // Every URI gets exactly one callback, whether or not compression worked; a
                    // failure sends null as out.
                    main.post(() -> call.onCallback(key, out));
                }
            }, "image-compress").start();
        }

        private static String compress(Context context, Uri uri) {
            ContentResolver resolver = context.getContentResolver();
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                try (InputStream in = resolver.openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inSampleSize = 1;
                // For a 4000×3000 image: 4000/1 and 4000/2 are both above 1280, and 4000/4 = 1000
                // is not, so the sample size is 4 and the decode is about 1000×750. When the
                // bounds decode fails, outWidth is −1, the loop does not run, and the decode below
                // returns null.
                while (Math.max(bounds.outWidth, bounds.outHeight) / opts.inSampleSize > MAX_SIDE) {
                    opts.inSampleSize *= 2;
                }
                Bitmap bitmap;
                // The stream is opened again because the bounds pass has already consumed and
                // closed the first one.
                try (InputStream in = resolver.openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in, null, opts);
                }
                if (bitmap == null) {
                    return null;
                }
                // The external cache lies under Android/data/<package>/, a place the selector
                // accepts on Android 10 and later; the internal cache is the fallback.
                File dir = context.getExternalCacheDir();
                if (dir == null) {
                    dir = context.getCacheDir();
                }
                // nanoTime makes the file names distinct between calls, so earlier results in the
                // cache are not overwritten.
                File file = new File(dir, "compress_" + System.nanoTime() + ".jpg");
                try (OutputStream os = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
                }
                // The bitmap is freed only on the success path. An exception thrown while writing
                // leaves it to the garbage collector.
                bitmap.recycle();
                return file.getAbsolutePath();
            } catch (IOException | SecurityException e) {
                return null;
            }
        }
    }
}
