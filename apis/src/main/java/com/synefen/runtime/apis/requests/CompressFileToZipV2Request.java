/*
 * Serializable zip request that groups files into named folders instead of one flat path array.
 * Lombok @Data generates accessors for both the outer request and the nested folder item.
 */
package com.synefen.runtime.apis.requests;

import java.io.Serializable;
import java.util.Collection;

import lombok.Data;

/**
 * <pre>
 * 用于：（新的）压缩zip文件请求模型
 * </pre>
 */
@Data
public class CompressFileToZipV2Request implements Serializable {
    private String newFileName;
    private Collection<CompressFileItemFolder> folders;
    private String destDir;

    @Data
    public static class CompressFileItemFolder implements Serializable {
        private String folderName;
        private Collection<String> filePaths;
    }
}
