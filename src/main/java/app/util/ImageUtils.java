package app.util;

import app.resources.ResourceIds2;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.valvatec.safariar.valvatec.base.MyApplication;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public abstract class ImageUtils {

    /**
     * بارگذاری بیت‌مپ از فایل
     */
    public static Bitmap decodeScaledBitmap(String path) {
        try {
            File file = new File(path);
            Compressor options = MyApplication.getAppSession();

            // The limits are set on whatever Compressor instance MyApplication returns before
            // compressing, giving a bitmap bounded by 640 by 480 pixels at JPEG quality 75.
            options.setMaxWidth(640).setMaxHeight(480).setQuality(75).setCompressFormat(Bitmap.CompressFormat.JPEG);

            return options.compressToBitmap(file);


        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing or unreadable file, yields null, so callers have to
            // check the result.
            return null;
        }
    }

    /**
     * تبدیل بیت‌مپ به آرایه بایت با فرمت JPEG
     */
    public static byte[] toJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * استخراج نام فایل از مسیر کامل
     */
    private static String getFileName(String path) {
        try {
            // File.separator is "/" on Android and is used here as a regex, so
            // "/data/pics/photo.jpg" splits to a last part "photo.jpg". A null path is caught and
            // gives null.
            String[] parts = path.split(File.separator);
            return parts[parts.length - 1];
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * گرفتن MIME Type فایل
     */
    public static String getMimeType(String fileName) {
        try {
            String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        } catch (Exception e) {
            e.printStackTrace();
            return "*/*";
        }
    }

    /**
     * مسیر تصاویر عمومی
     */
    public static String getPicturesPath(String fileName) {
        try {
            // Both branches normally name external storage's Pictures/Mapsa folder, for example
            // .../Pictures/Mapsa/photo.jpg. The result is used to test whether a copy already
            // exists.
            String path = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    ? Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Mapsa"
                    : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + "Mapsa";
            return path + File.separator + fileName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * مسیر فایل داخلی
     */
    public static String getInternalFilePath(String fileName) {
        try {
            return MyApplication.getAppContext().getFilesDir() + File.separator + fileName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * ذخیره بیت‌مپ در حافظه داخلی و بازگرداندن مسیر فایل
     */
    public static String saveBitmapToInternal(Bitmap bitmap, String fileName) {
        try {
            Context context = MyApplication.getAppContext();
            File file = new File(getInternalFilePath(fileName));
            // An existing file is left as it is: a second call with the same name but a different
            // bitmap writes nothing and returns the old file's path.
            if (!file.exists()) {
                OutputStream stream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.close();
            }
            return getInternalFilePath(fileName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * ذخیره تصویر در گالری عمومی دستگاه
     */
    public static void saveImageToGallery(String path) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            String fileName = getFileName(path);
            File file = new File(getPicturesPath(fileName));
            // Nothing is saved when the source cannot be decoded or when a file with the same name
            // already sits in Pictures/Mapsa.
            if (bitmap != null && !file.exists()) {
                OutputStream fileOutputStream;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    String relativePath = Environment.DIRECTORY_PICTURES + File.separator + "Mapsa";
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(fileName));
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
                    // From Q on, the image is added through MediaStore with a RELATIVE_PATH of
                    // Pictures/Mapsa, and the returned Uri is opened for writing. Any failure here
                    // is caught below and nothing is saved.
                    Uri uri = MyApplication.getAppContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    fileOutputStream = MyApplication.getAppContext().getContentResolver().openOutputStream(uri);
                } else {
                    String imagesDir = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES).toString();
                    File fileDir = new File(imagesDir);
                    if (!fileDir.exists()) {
                        // mkdir creates a single level, so Pictures and then Mapsa are created in
                        // two steps.
                        fileDir.mkdir();
                    }
                    String mapsaDir = imagesDir + File.separator + "Mapsa";
                    File mapsaDirectory = new File(mapsaDir);
                    if (!mapsaDirectory.exists()) {
                        mapsaDirectory.mkdir();
                    }
                    file = new File(mapsaDir, fileName);
                    fileOutputStream = new FileOutputStream(file);
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareImage(Context context, File file) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

            // نوشتن بیت‌مپ در یک فایل جدید در دایرکتوری کش
            File cachePath = new File(context.getExternalCacheDir(), "mapsa_image.jpeg");
            FileOutputStream stream = new FileOutputStream(cachePath);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.flush();
            } finally {
                stream.close();
            }

            // گرفتن URI از فایل
            Uri uri = FileProvider.getUriForFile(context, "com.valvatec.safariar.valvatec.fileprovider", cachePath);

            // ساخت Intent برای اشتراک‌گذاری
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType(getMimeType(file.getName()));

            // نمایش دیالوگ اشتراک‌گذاری
            context.startActivity(Intent.createChooser(intent, context.getString(ResourceIds2.title_share)));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a Uri with scheme res and the decimal resource id as its path, with no package or
     * authority added.
     */
    public static Uri getResourceUri(int resourceId) {
        return new Uri.Builder()
                .scheme("res") // Resource URI scheme
                .path(String.valueOf(resourceId))
                .build();
    }
}
