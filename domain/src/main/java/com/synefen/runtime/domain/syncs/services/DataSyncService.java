package com.synefen.runtime.domain.syncs.services;

import com.synefen.runtime.domain.syncs.commands.CreateDataSyncCommand;
import com.synefen.runtime.domain.syncs.commands.CreateSyncFileCommand;
import com.synefen.runtime.domain.syncs.commands.results.CreateDataSyncCommandResult;
import com.synefen.runtime.domain.syncs.dtos.FtpConfigInfoDto;

/**
 * 数据同步: data sets into their target databases, files into the root path.
 */
public interface DataSyncService {
    /**
     * ftpConfigInfoDto may be null; with useFtp set the queued files are uploaded by FTP.
     */
    CreateDataSyncCommandResult create(CreateDataSyncCommand command, FtpConfigInfoDto ftpConfigInfoDto);

    CreateSyncFileCommand.CreateSyncFileCommandResult create(CreateSyncFileCommand command);
}
