/*
 * Uploads one queued file to an FTP server and records the outcome on the queue entity itself, so
 * an executor's Future yields the updated entity. The local path is taken from the entity's
 * download URL and the remote path is built from the configured base path. The result code from
 * FtpUtils.bcxUploadFile is turned into a success flag and a message through makeStatus. Any
 * exception, including a failed path extraction, is also recorded as a failure rather than thrown.
 */
package com.synefen.runtime.domain.syncs.ftp;

import cn.hutool.core.util.StrUtil;

import com.synefen.runtime.domain.syncs.dtos.FtpConfigInfoDto;
import com.synefen.runtime.domain.syncs.entities.FileSyncQueueEntity;
import com.synefen.runtime.domain.syncs.enums.UploadStatus;

import java.util.concurrent.Callable;

/**
 * @Description:ftp 上传任务线程实体
 */
public class FtpUploadTask implements Callable {
    /**
     * 文件存储队列
     */
    private FileSyncQueueEntity fileSyncQueueEntity;
    /**
     * ftp上传信息类
     */
    private FtpConfigInfoDto ftpConfigInfoDto;

    /**
     * Keeps references to the entity and the configuration; call later mutates this same entity.
     */
    public FtpUploadTask(FileSyncQueueEntity fileSyncQueueEntity, FtpConfigInfoDto ftpConfigInfoDto){
        this.fileSyncQueueEntity = fileSyncQueueEntity;
        this.ftpConfigInfoDto = ftpConfigInfoDto;
    }
    @Override
    public FileSyncQueueEntity call() throws Exception {
        try {
            // The local path is embedded in the download URL after a "path=" marker; it is
            // extracted in the upload call below.
            String localPath = fileSyncQueueEntity.getDownloadUrl();
            String remotePath = fileSyncQueueEntity.getPath();
            // The configured base is concatenated with no separator added, so base "/root" and
            // path "/x/a.txt" give "/root/x/a.txt".
            remotePath = StrUtil.isEmpty(ftpConfigInfoDto.getFilePath()) ? remotePath : ftpConfigInfoDto.getFilePath() + remotePath;
            UploadStatus uploadStatus = FtpUtils.bcxUploadFile(ftpConfigInfoDto.getHost(), ftpConfigInfoDto.getUserName(), ftpConfigInfoDto.getPassword(), ftpConfigInfoDto.getPort(),
                    remotePath, localPath.substring(localPath.indexOf("path=")).replace("path=", ""));
            // Upload_New_File_Success, File_Exits, Remote_Bigger_Local and
            // Upload_From_Break_Success are recorded as success; every other status,
            // Create_Directory_Success included, is recorded as failure.
            switch (uploadStatus) {
                case Create_Directory_Fail:
                    fileSyncQueueEntity.makeStatus(false,"远程服务器相应目录创建失败");
                    break;
                case Create_Directory_Success:
                    fileSyncQueueEntity.makeStatus(false,"远程服务器创建目录成功");
                    break;
                case Upload_New_File_Success:
                    fileSyncQueueEntity.makeStatus(true,"上传新文件成功");
                    break;
                case Upload_New_File_Failed:
                    fileSyncQueueEntity.makeStatus(false,"上传新文件失败");
                    break;
                case File_Exits:
                    fileSyncQueueEntity.makeStatus(true,"文件已经存在");
                    break;
                case File_Not_Exits:
                    fileSyncQueueEntity.makeStatus(false, "源文件不存在");
                    break;
                case Remote_Bigger_Local:
                    fileSyncQueueEntity.makeStatus(true,"远程文件大于本地文件");
                    break;
                case Upload_From_Break_Success:
                    fileSyncQueueEntity.makeStatus(true,"断点续传成功");
                    break;
                case Upload_From_Break_Failed:
                    fileSyncQueueEntity.makeStatus(false,"断点续传失败");
                    break;
                case Delete_Remote_Faild:
                    fileSyncQueueEntity.makeStatus(false,"删除远程文件失败");
                    break;
                // Every current UploadStatus constant has its own case, so this branch applies
                // only to constants added later; a null status throws in the switch and is handled
                // by the catch.
                default:
                    fileSyncQueueEntity.makeStatus(false,"");
                    break;
            }
        } catch (Exception e) {
            // Only the top stack frame is reported, giving the class, method and line where the
            // exception arose.
            StackTraceElement stackTrace = e.getStackTrace()[0];
            String message =  "，类名：" + stackTrace.getClassName() + "，方法名：" +
                    stackTrace.getMethodName() + "，报错行号：" + stackTrace.getLineNumber();
            fileSyncQueueEntity.makeStatus(false,"异常：" + e.getMessage() + message);

        }
        // Returned on both the success and the exception path, always carrying a status set by
        // makeStatus.
        return fileSyncQueueEntity;
    }
}
