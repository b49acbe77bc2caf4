/*
 * Formats log lines that put the current time, the logged-in id and the current task id from
 * UserManager before each message. It also keeps private helpers that make a directory, make a
 * file and write a string to it. A single lazily created instance serves every caller, including
 * ToastUtil.
 */
package com.lorvotro.gxlinmu.utils;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

//写日志
public class WriteLog {

    private static volatile WriteLog writeLog;

    /**
     * The volatile field lets the double-checked lock hand a fully built instance to other
     * threads.
     */
    public static WriteLog getInstance(){
        if (writeLog==null){
            synchronized (WriteLog.class){
                if (writeLog==null){
                    writeLog=new WriteLog();
                }
            }
        }

        return writeLog;
    }


    public void writeContent(String content,Activity activity) {
        // Defaults to append mode.
        writeContent(content,activity,true);
    }

    // 只拼接日志行，不写入文件
    public void writeContent(String content,Activity activity,boolean append) {
        // A null message is logged as an empty string. The time comes from
        // DateUtils.getCurrentTime and is formatted as year-month-day and 24-hour
        // hours:minutes:seconds, and the four parts are joined by two spaces.
        if (content==null){
            content="";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = simpleDateFormat.format(new Date(DateUtils.getCurrentTime()));
        content = String.format("%s  %s  %s  %s ", date,UserManager.getInstance().getLoginId(),UserManager.getInstance().getTaskId(), content);
    }

    // 创建目录
    private boolean createDir(String dirPath) {
        File dir = new File(dirPath);
        // True if the directory already exists or mkdirs created it; a plain file at that path
        // makes mkdirs fail and return false.
        return (dir.exists() && dir.isDirectory()) ? true : dir.mkdirs();
    }

    // 创建文件
    private File createFile(String dirPath, String fileName) {
        File file = new File(dirPath, fileName);
        // Reuses an existing file; otherwise returns null when creation fails or throws.
        if (file.exists() && file.isFile()) {
            return file;
        } else {
            boolean isCreated = false;
            try {
                isCreated = file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return isCreated ? file : null;
        }
    }

    // 写入文件
    private void write2File(File file, String content, boolean append) {
        OutputStream os = null;
        try {
            // When append is false the file is truncated first. The content is encoded with the
            // platform default charset, any exception is printed instead of thrown, and the stream
            // is closed in finally.
            os = new FileOutputStream(file, append);
            byte[] data = content.getBytes();
            os.write(data);
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
