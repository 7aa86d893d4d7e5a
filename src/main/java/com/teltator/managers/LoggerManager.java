/*
 * Sends messages to logcat at info or error level through one shared instance, and has a routine
 * that appends timestamped lines to a log file on external storage. The holder class builds the
 * instance on the first getInstance call, and the file path is fixed once when the class loads.
 */
package com.teltator.managers;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LoggerManager {

    private static final String TAG = LoggerManager.class.getSimpleName();
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
    private static final String ROOT_FOLDER = "Lazmak";
    private static final String LOG_FILE = "Lazmak.log";
    /**
     * Path is the external storage root, then the folder, then the file name, joined by the
     * platform separator.
     */
    private static final String directoryFilePath = String.format("%s%s%s%s%s",
            Environment.getExternalStorageDirectory().getAbsolutePath(),
            File.separator,
            ROOT_FOLDER,
            File.separator,
            LOG_FILE);
    private final File logFile;

    public void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public void logError(String tag, String message) {
        Log.e(tag, message);
    }

    /**
     * Appends a timestamped line to the log file on external storage.
     *
     * @param tag
     * @param message
     */

    private void logToFile(String tag, String message) {

        try {
            // Only the parent folder is ensured here; FileWriter in append mode creates the file
            // itself on the first write.
            if (createFileIfNeeded()) {

                FileWriter logWriter = new FileWriter(logFile, true);
                SimpleDateFormat formatTime = new SimpleDateFormat(TIME_FORMAT, Locale.US);
                String timeString = formatTime.format(new Date());
                logWriter.write(timeString + "  [" + tag + "] - " + message + System.getProperty("line.separator"));
                logWriter.flush();
                logWriter.close();
            } else {
                Log.e(TAG, "ERROR WHILE CREATE LOG FILE");
            }
        } catch (Exception e) {
            // Any I/O failure is logged to logcat and swallowed, so callers never see it.
            Log.e(TAG, "ERROR WHILE PRINT ON LOG FILE");
            e.printStackTrace();
        }
    }

    private boolean createFileIfNeeded() {

        // True when the folder already exists or mkdirs created it; false means nothing is
        // written.
        return logFile.getParentFile().exists() || logFile.getParentFile().mkdirs();

    }


    private LoggerManager() {
        this.logFile = new File(directoryFilePath);
    }


    public static LoggerManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM initializes this holder only on first access, giving one instance without locking.
     */
    private static class InstanceHolder {
        private static final LoggerManager INSTANCE = new LoggerManager();
    }
}
