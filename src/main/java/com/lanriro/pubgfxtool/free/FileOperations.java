/*
 * Moves the ini between disk and strings as UTF-8; read falls back to "" on any error, and
 * getBackUpString cuts the backup part from an old text so it can follow a rebuilt block.
 */
package com.lanriro.pubgfxtool.free;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes the game's ini file as text.
 */
public class FileOperations {
    /**
     * The whole text of the file, or "" when it cannot be read, as before the game first writes it.
     */
    public String read(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing file and any other IOException both land here.
            return "";
        }
    }

    /**
     * Replaces the file's contents with text, creating its folder when it is missing.
     */
    public void write(String path, String text) {
        new File(path).getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            // A failed write is only printed; the caller gets no error.
            e.printStackTrace();
        }
    }

    /**
     * The game's own "[BackUp DeviceProfile]" section of an old ini, from its header to the end,
     * which the app keeps below its new block; "" when the text has none.
     */
    public static String getBackUpString(String oldText) {
        // Only the first header counts: for "x\n[BackUp DeviceProfile]\ny" start is 2, and the
        // result runs from the header through y.
        int start = oldText.indexOf("[BackUp DeviceProfile]");
        return start == -1 ? "" : oldText.substring(start);
    }
}
