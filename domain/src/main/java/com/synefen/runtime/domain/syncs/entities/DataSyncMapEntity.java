package com.synefen.runtime.domain.syncs.entities;

import com.synefen.saas.core.IAggregate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;

/**
 * 数据同步映射: where the data sets sent under a map key go.
 */
@Entity
@Table(name = "sync_data_maps")
@Getter
public class DataSyncMapEntity implements IAggregate {
    @Id
    @Column(length = 50)
    private String id;

    /**
     * A "*" in the key stands for the table name, see CreateDataSyncCommand.DataSet.getAutoMapTableName.
     */
    @Column(name = "map_key", nullable = false, length = 300)
    private String mapKey;

    /**
     * JdbcMapSnapshot as JSON
     */
    @Column(name = "target_config", nullable = false, columnDefinition = "LONGTEXT")
    private String targetConfig;

    protected DataSyncMapEntity() {
    }
}
