/*
 * Mutable FTP settings: host, port, credentials and remote root, plus useFtp, which defaults to
 * false; port defaults to 0.
 */
package com.synefen.runtime.domain.syncs.dtos;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * ftp上传信息
 */
@Data
@NoArgsConstructor
public class FtpConfigInfoDto {
    /**
     * 是否通过ftp上传文件
     */
    private Boolean useFtp = false;

    private String host;

    private int port;

    private String userName;

    private String password;

    /**
     * 远程根目录, put before each file's path
     */
    private String filePath;
}
