/*
 * Keeps image link rows in the local database in step with files on disk: rows are saved, looked
 * up by server id or by owning model, and deleted together with their internal file. It also
 * copies content URIs into numbered temp files in the app's files directory, and compares lists of
 * rows by base id. Every DAO call goes through getImageDao, which asks the application's API
 * client for the DAO each time. Several lookups print their failures and return null, an empty
 * list or an empty string instead of throwing.
 */
package app.data2;

import android.net.Uri;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.ImageDBDao;

import app.accounting.TransactionKind;
import app.database.gen.LinkEntry;
import app.io.StreamCopier;
import app.util.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class ImageStore {

    /**
     * Looks up the single row with this server id. Any exception from the query is printed and
     * becomes null, so callers cannot tell a failure from a missing row.
     */
    private static LinkEntry findByServerId(Long serverId) {
        try {
            return (LinkEntry) getImageDao().queryBuilder()
                    .where(ImageDBDao.Properties.ServerId.eq(serverId)).unique();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveImage(LinkEntry img) {
        getImageDao().insertOrReplace(img);
    }

    public static void saveNewImages(List<LinkEntry> list) {
        for (LinkEntry item : list) {
            // The item's base id is matched against the stored server id, and only items with no
            // stored match are inserted. A duplicate later in the same list is therefore skipped
            // once its first copy is saved.
            LinkEntry existing = findByServerId(item.getBaseId());
            if (existing == null) {
                saveImage(item);
            }
        }
    }

    public static void deleteImages(List<LinkEntry> list) {
        for (LinkEntry item : list) {
            deleteImage(item);
        }
    }

    /**
     * The file and the row are removed in separate try blocks, so a failure on the file still lets
     * the row be deleted.
     */
    private static void deleteImage(LinkEntry img) {
        try {
            File file = new File(ImageUtils.getInternalFilePath(img.getTitleText()));
            if (file.exists()) file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            getImageDao().delete(img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows must match both the model type's code and the model id. A query failure yields an empty
     * list rather than null.
     */
    public static List loadByModel(TransactionKind modelType, Long modelId) {
        try {
            return getImageDao().queryBuilder()
                    .where(ImageDBDao.Properties.ModelType.eq(modelType.getCode()),
                            ImageDBDao.Properties.ModelId.eq(modelId))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Example: temp3.jpeg resolves to the app's files directory, then the separator, then
     * temp3.jpeg. If the context or directory lookup throws, the empty string is returned.
     */
    public static String getFilePath(String fileName) {
        try {
            return MyApplication.getAppContext().getFilesDir() + File.separator + fileName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String[] copyToTempFiles(List<Uri> uris, int startIndex) {
        try {
            int count = uris.size();
            String[] result = new String[count];

            // File names use the running index, so startIndex 2 with three URIs writes temp2.jpeg,
            // temp3.jpeg and temp4.jpeg into result slots 0 to 2. Any exception makes the whole
            // call return null and leaves the files already written in place.
            for (int i = startIndex; i < startIndex + count; i++) {
                String fileName = "temp" + i + ".jpeg";
                String filePath = getFilePath(fileName);
                File file = new File(filePath);
                Uri uri = uris.get(i - startIndex);
                // When the URI cannot be opened, no file is written, but its path is still stored
                // in the result.
                copyUriToFile(uri, file);
                String absPath = file.getAbsolutePath();
                result[i - startIndex] = absPath;
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void copyUriToFile(Uri uri, File file) throws IOException {
        InputStream inputStream = MyApplication.getAppContext().getContentResolver()
                .openInputStream(uri);
        // A null stream from the content resolver means there is nothing to copy, so the target
        // file is not created.
        if (inputStream == null) {
            return;
        }

        OutputStream outputStream = new FileOutputStream(file);
        StreamCopier.copy(inputStream, outputStream, null);
        inputStream.close();
        outputStream.close();
    }

    // Items of list whose base id does not occur in images
    public static List exceptImages(List<LinkEntry> list, List<LinkEntry> images) {
        List<LinkEntry> result = new ArrayList<>();
        // A match jumps straight to the next item and skips the add. A null base id on an item of
        // list throws NullPointerException, which is not caught here.
        outer:
        for (LinkEntry item : list) {
            for (LinkEntry exclude : images) {
                if (item.getBaseId().equals(exclude.getBaseId())) continue outer;
            }
            result.add(item);
        }
        return result;
    }

    // Items of images (last to first) whose base id does not occur in list
    public static List exceptImagesReversed(List<LinkEntry> list, List<LinkEntry> images) {
        List<LinkEntry> result = new ArrayList<>();
        outer:
        for (int i = images.size() - 1; i >= 0; i--) {
            for (LinkEntry item : list) {
                if (images.get(i).getBaseId().equals(item.getBaseId())) continue outer;
            }
            result.add(images.get(i));
        }
        return result;
    }

    private static ImageDBDao getImageDao() {
        return MyApplication.getApiClient().getImageDao();
    }
}
