/*
 * Declares the FTP (ferry) sync as two overloads of create: one starts a data sync from a command
 * plus FTP connection settings, and the other handles a callback command that carries no FTP
 * settings.
 */
package com.synefen.runtime.domain.syncs.services;

import com.synefen.runtime.domain.syncs.commands.CreateFtpDataSyncCommand;
import com.synefen.runtime.domain.syncs.commands.CreateSyncViaFtpCallbackCommand;
import com.synefen.runtime.domain.syncs.commands.results.CreateFtpDataSyncCommandResult;
import com.synefen.runtime.domain.syncs.commands.results.CreateSyncViaFtpCallbackCommandResult;
import com.synefen.runtime.domain.syncs.dtos.FtpConfigInfoDto;

/**
 * 摆渡(FTP)同步
 */
public interface SyncViaFtpService {
    /**
     * Only this overload takes the FTP connection settings with the command.
     */
    CreateFtpDataSyncCommandResult create(CreateFtpDataSyncCommand command, FtpConfigInfoDto ftpConfigInfoDto);

    CreateSyncViaFtpCallbackCommandResult create(CreateSyncViaFtpCallbackCommand command);
}
