/*
 * Writes one file into a new zip archive as a single entry named after the file, copying it
 * through an 8 KB buffer; an archive already at the destination is overwritten.
 */
package com.renvenix.x431pro.utils.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Zips the file into destZipPath, making the zip's folder where it is missing.
     */
    public static void zip(String srcPath, String destZipPath) throws IOException {
        File src = new File(srcPath);
        File dest = new File(destZipPath);
        // mkdirs returns false when the folder already exists, which is harmless here.
        dest.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(dest));
             InputStream in = new FileInputStream(src)) {
            out.putNextEntry(new ZipEntry(src.getName()));
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            out.closeEntry();
        }
    }
}
