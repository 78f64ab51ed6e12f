package com.synefen.runtime.domain.syncs.enums;

/**
 * Outcome of one FTP upload attempt. FtpUploadTask turns each value into a success flag and a
 * message.
 */
public enum UploadStatus {
    /// 创建目录失败
    Create_Directory_Fail,
    /// 创建目录成功
    Create_Directory_Success,
    /// 上传新文件成功
    Upload_New_File_Success,

    /// 上传新文件失败
    Upload_New_File_Failed,

    /// 文件已经存在
    File_Exits,

    /// 本地文件不存在
    File_Not_Exits,

    /// 远程文件大于本地文件
    Remote_Bigger_Local,

    /// 断点续传成功
    Upload_From_Break_Success,

    /// 断点续传失败
    Upload_From_Break_Failed,

    /// 删除远程文件失败
    Delete_Remote_Faild,

}
