/*
 * Logger strategy that keeps disk writes off the calling thread. log() wraps each message in a
 * Message and posts it to the injected Handler, whose looper thread handles it. WriteHandler
 * appends each message to the newest file in the log folder and starts a new file named with the
 * current time once that file has reached maxSize bytes. It opens and closes a writer for every
 * message. Priority and tag are not passed on, so only the formatted message text reaches the
 * file.
 */
package com.evrenor.ipen.model.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evrenor.ipen.utils.FolderUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.orhanobut.logger.LogStrategy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 日志写入磁盘策略
 */
public class DiskLogStrategy implements LogStrategy {
    private Handler mHandler;

    public DiskLogStrategy(Handler mHandler) {
        this.mHandler = mHandler;
    }

    @Override
    public void log(int priority, String tag, String message) {
        // Message.obtain takes a message from the pool, and only obj is set, so the handler must
        // treat every message as log text.
        Message msg = Message.obtain();
        msg.obj = message;
        mHandler.sendMessage(msg);
    }

    static public class WriteHandler extends Handler {
        private String fileName;
        private String filePath;
        private int maxSize;
        /**
         * maxSize is a byte count, compared against File.length().
         */
        public WriteHandler(Looper looper, String filePath, String fileName,int maxSize) {
            super(looper);
            this.filePath = filePath;
            this.fileName = fileName;
            this.maxSize  = maxSize;
        }

        @Override
        public void handleMessage(Message msg) {
            String content = (String) msg.obj;

            // The target file is looked up again for every message, so rotation takes effect on
            // the first message after the current file reaches maxSize.
            File file = getLogFile(filePath, fileName);

            FileWriter fileWriter = null;
            try {
                fileWriter = new FileWriter(file, true);

                writeLog(fileWriter, content);

                fileWriter.flush();
                fileWriter.close();
            } catch (IOException e) {
                // On an IOException the writer is still closed if it was opened, and any second
                // error is ignored so the handler thread keeps processing messages.
                if (fileWriter != null) {
                    try {
                        fileWriter.flush();
                        fileWriter.close();
                    } catch (IOException e1) { /* fail silently */ }
                }
            }
        }

        /**
         * Appends the content to the writer; closing the stream is left to the caller.
         */
        private void writeLog(FileWriter fileWriter, String content) throws IOException {
            if (fileWriter == null || TextUtils.isEmpty(content)) {
                return;
            }

            fileWriter.append(content);
        }

        /**
         * This is takes care of rotating logs
         */
        private File getLogFile(String folderName, String fileName) {
            if (TextUtils.isEmpty(fileName)) {
                return null;
            }

            File folder = new File(folderName);
            if (!folder.exists()) {
                //  TODO: What if folder is not created, what happens then?
                folder.mkdirs();
            }

            long logTime = System.currentTimeMillis();
            // The last entry of the date-ordered listing is taken as the current log file.
            File[] filse = FolderUtils.listFilesByDate(folderName);
            File newFile = null;

            if (ObjectUtils.isEmpty(filse)){
                newFile = new File(folder, String.format("%s_%s.txt", fileName, logTime));
            }else {
                newFile = filse[filse.length - 1];
                // Size is checked before writing. With maxSize 1048576, a file of 1048575 bytes is
                // still appended to, so it can grow past the limit by one message. A file of
                // 1048576 bytes makes the next message go to a new name_millis.txt file.
                if (newFile.length() >= maxSize){
                    newFile = new File(folder, String.format("%s_%s.txt", fileName, logTime));
                }
            }

            return newFile;
        }
    }

}
