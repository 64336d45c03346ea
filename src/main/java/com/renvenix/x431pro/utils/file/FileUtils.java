package com.renvenix.x431pro.utils.file;

import java.io.File;

public class FileUtils {

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /**
     * Deletes the folder with all it holds.
     */
    public static boolean deleteDirectory(String path) {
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
        return new File(path).delete();
    }
}
