package com.lorvotro.mapview.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * File helpers: delete, create folders, read text, and VIEW intents for downloaded documents.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * Deletes the file at filePath if it is a plain file; anything else is left alone.
     */
    public static void deleteSingleFile(String filePath) {
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /**
     * Creates the folder that holds filePath (with its parents) if it is missing.
     */
    public static void makeRootDirectory(String filePath) {
        if (filePath == null) {
            return;
        }
        File parent = new File(filePath).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    /**
     * The whole text of a UTF-8 file, lines joined by "\n"; "" if it cannot be read.
     */
    public static String readJsonLocalFile(String filePath) {
        if (filePath == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(filePath), StandardCharsets.UTF_8))) {
            String line;
            boolean first = true;
            while ((line = reader.readLine()) != null) {
                if (!first) {
                    builder.append("\n");
                }
                builder.append(line);
                first = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return builder.toString();
    }

    public static Intent getTextFileIntent(Context context, String filePath) {
        return getViewIntent(context, filePath, "text/plain");
    }

    public static Intent getWordFileIntent(Context context, String filePath) {
        return getViewIntent(context, filePath, "application/msword");
    }

    public static Intent getExcelFileIntent(Context context, String filePath) {
        return getViewIntent(context, filePath, "application/vnd.ms-excel");
    }

    public static Intent getPPTFileIntent(Context context, String filePath) {
        return getViewIntent(context, filePath, "application/vnd.ms-powerpoint");
    }

    public static Intent getPdfFileIntent(Context context, String filePath) {
        return getViewIntent(context, filePath, "application/pdf");
    }

    /**
     * A VIEW intent for the file. The Uri comes from the app's FileProvider
     * (authority "&lt;package&gt;.fileprovider") when the manifest declares one, else a file:// Uri.
     */
    private static Intent getViewIntent(Context context, String filePath, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(filePath);
        Uri uri = null;
        String authority = context.getPackageName() + ".fileprovider";
        if (Build.VERSION.SDK_INT >= 24
                && context.getPackageManager().resolveContentProvider(authority, 0) != null) {
            try {
                uri = FileProvider.getUriForFile(context, authority, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (IllegalArgumentException e) {
                uri = null;
            }
        }
        if (uri == null) {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, mimeType);
        return intent;
    }
}
