/*
 * Reads and writes text files whose contents are stored Base64-encoded through the package's
 * Base64 helper, and deletes files or directory trees. Every write is moved onto one lazily
 * started background HandlerThread, so writes run one at a time in posting order, while read runs
 * on the caller's thread. An append reads and decodes the old content, joins the new text to it
 * and rewrites the whole file.
 */
package com.zy.utils;

import android.os.Handler;
import android.os.HandlerThread;

import com.zy.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtil {
    /**
     * Created on the first write and then reused by every later write.
     */
    private static Handler sWriteHandler;
    private static HandlerThread sHandlerThread;

    public static void write(final String path, String content) {
        write(path, content, false);
    }

    public static void write(final String path, final String content, final boolean append) {
        synchronized (FileUtil.class) {
            if (sHandlerThread == null) {
                sHandlerThread = new HandlerThread("FileUtil_write");
                sHandlerThread.start();
            }
        }
        // On any other thread the same call is posted to the writer thread and this call returns;
        // when the posted runnable runs, the current thread is the writer and the code below does
        // the real work.
        if (Thread.currentThread() != sHandlerThread) {
            if (sWriteHandler == null) {
                sWriteHandler = new Handler(sHandlerThread.getLooper());
            }
            sWriteHandler.post(() -> {
                write(path, content, append);
            });
            return;
        }

        File file = new File(path);
        // The write is skipped without notice if the path can neither be written nor created.
        if (!canWrite(file)) {
            return;
        }

        FileOutputStream fos = null;
        try {
            String newContent = content;
            if (append) {
                // read returns decoded text, so plain old and new text are joined before the whole
                // is encoded again; old "ab" plus new "cd" writes the encoding of "abcd".
                String oldContent = read(path);
                if (null != oldContent) {
                    newContent = oldContent + newContent;
                }
            }
            // Opening without the append flag truncates the file, which is why the full content is
            // always written.
            fos = new FileOutputStream(file);
            // The text is turned into bytes with the platform default charset before encoding.
            fos.write(Base64.encode(newContent.getBytes()).getBytes());
        } catch (Exception e) {
            Logger.e(e);
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        }
    }

    public static String read(String path) {
        BufferedReader r = null;
        try {
            File file = new File(path);
            if (!file.canRead()) {
                return null;
            }
            r = new BufferedReader(new InputStreamReader(
                    new FileInputStream(path)));
            StringBuilder result = new StringBuilder();
            String line = null;
            // readLine strips line breaks, so encoded data split over several lines is joined into
            // one string before decoding.
            while ((line = r.readLine()) != null) {
                result.append(line);
            }
            // Null comes back for an unreadable or missing file or when decoding fails.
            return Base64.decode(result.toString());
        } catch (FileNotFoundException e) {
            Logger.d("%s: File not found", path);
        } catch (Exception e) {
            Logger.e(e);
        } finally {
            if (r != null) {
                try {
                    r.close();
                } catch (IOException e) {
                    Logger.w(e);
                }
            }
        }
        return null;
    }


    public static boolean canWrite(File file) {
        boolean result = file.exists() && file.canWrite();
        // A path that does not exist yet is probed by creating it, with parent directories if
        // needed, and deleting it again; created parent directories stay. An existing file that
        // can't be written gives false.
        if (!result && !file.exists()) {
            try {
                if (file.isDirectory()) {
                    result = file.mkdirs() && file.delete();
                } else {
                    File parentFile = file.getParentFile();
                    if (!parentFile.exists()) {
                        result = parentFile.mkdirs() && file.createNewFile() && file.delete();
                    } else {
                        result = file.createNewFile() && file.delete();
                    }
                }
            } catch (IOException e) {
                Logger.d(e);
            }
        }
        return result;
    }

    public static boolean delete(final File file) {
        if (file == null) {
            return false;
        }
        // Recurses depth-first so a directory is emptied before its own deletion; only the result
        // for file itself is returned, and failures on children are ignored.
        if (file.exists()) {
            if (file.isFile()) {
                return file.delete();
            }
            final File[] files = file.listFiles();
            for (File tempFile : files) {
                delete(tempFile);
            }
            return file.delete();
        }
        return false;
    }
}
