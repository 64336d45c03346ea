/*
 * Small file helpers that delete a file, remove a folder tree depth first and write a Bitmap to
 * disk as JPEG, each reporting success as a boolean instead of throwing.
 */
package com.renvenix.x431pro.utils.file;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /**
     * Deletes the folder with all it holds.
     */
    public static boolean deleteDirectory(String path) {
        // listFiles gives null for a plain file or a missing path, so in that case only the final
        // delete runs.
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child.getPath());
                } else {
                    child.delete();
                }
            }
        }
        // A folder that still holds anything cannot be deleted, so a child left behind makes this
        // return false.
        return new File(path).delete();
    }

    /**
     * Writes the picture to the file as a JPEG.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality is 80 of 100; false comes from compress on an encoding failure, or from the
            // catch when opening or closing the file throws.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
