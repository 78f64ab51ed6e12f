package com.synefen.runtime.domain.syncs.dtos;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 待同步文件: downloaded from sourceUrl to the root path + targetPath
 */
@Data
@NoArgsConstructor
public class FileItemRequestDto {
    private String sourceUrl;

    private String targetPath;
}
