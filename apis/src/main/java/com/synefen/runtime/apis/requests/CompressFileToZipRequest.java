/*
 * Serializable request to zip the listed file paths into destDir under newFileName, with accessors
 * generated by Lombok @Data.
 */
package com.synefen.runtime.apis.requests;

import java.io.Serializable;

import lombok.Data;

/**
 * <pre>
 * 用于：压缩zip请求模型
 * </pre>
 */
@Data
public class CompressFileToZipRequest implements Serializable {
    private String newFileName;
    private String[] filePaths;
    private String destDir;
}
