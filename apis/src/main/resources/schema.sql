-- Every table the service reads or writes; run at start, creates only what is missing.

CREATE TABLE IF NOT EXISTS sync_change_logs (
    id BIGINT NOT NULL PRIMARY KEY,
    name VARCHAR(1000),
    path VARCHAR(1000),
    total INT NOT NULL DEFAULT 0,
    current INT NOT NULL DEFAULT 0,
    params LONGTEXT,
    result LONGTEXT,
    createdTime DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    last_updated_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS dynamic_data_map_templates (
    template LONGTEXT NOT NULL,
    mapkey VARCHAR(200) NOT NULL,
    region VARCHAR(500)
);

CREATE TABLE IF NOT EXISTS t_user (
    ID VARCHAR(100) NOT NULL PRIMARY KEY,
    NAME VARCHAR(200),
    DOMAINID VARCHAR(100),
    DEFAULTDEPARTMENT VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS t_user_department_role_set (
    ID VARCHAR(100) NOT NULL PRIMARY KEY,
    DEPARTMENTID VARCHAR(100),
    USERID VARCHAR(100),
    ROLEID VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS meta_apps (
    id VARCHAR(100) NOT NULL PRIMARY KEY,
    app_id VARCHAR(100) NOT NULL
);

CREATE TABLE IF NOT EXISTS meta_forms (
    id VARCHAR(100) NOT NULL PRIMARY KEY,
    form_id VARCHAR(100) NOT NULL,
    name VARCHAR(300),
    table_name VARCHAR(100),
    application_meta_id VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS sync_meta_form_targets (
    id VARCHAR(100) NOT NULL PRIMARY KEY,
    url VARCHAR(500) NOT NULL,
    method VARCHAR(20),
    config VARCHAR(4000),
    note LONGTEXT
);

CREATE TABLE IF NOT EXISTS sync_meta_forms (
    id VARCHAR(100) NOT NULL PRIMARY KEY,
    form_meta_id VARCHAR(100) NOT NULL,
    target_meta_id VARCHAR(100) NOT NULL,
    filter VARCHAR(2000),
    is_online INT NOT NULL,
    config VARCHAR(2000)
);

CREATE TABLE IF NOT EXISTS meta_settings (
    id VARCHAR(100) NOT NULL PRIMARY KEY,
    category VARCHAR(100) NOT NULL,
    `key` VARCHAR(100) NOT NULL,
    `value` VARCHAR(4000)
);

CREATE TABLE IF NOT EXISTS meta_tasks (
    id VARCHAR(50) NOT NULL PRIMARY KEY,
    application_meta_id VARCHAR(100) NOT NULL,
    task_id VARCHAR(100) NOT NULL,
    name VARCHAR(300),
    path VARCHAR(500),
    description VARCHAR(2000),
    startup_type INT,
    config VARCHAR(4000)
);

CREATE TABLE IF NOT EXISTS messages (
    id VARCHAR(50) NOT NULL PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS data_permission_scopes (
    id VARCHAR(100) NOT NULL PRIMARY KEY,
    search_index_code VARCHAR(100),
    content LONGTEXT,
    employee_id VARCHAR(100),
    security_org_id VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS import_data_queues (
    id VARCHAR(50) NOT NULL PRIMARY KEY,
    reference_id VARCHAR(100) NOT NULL,
    business_date_time DATETIME NOT NULL,
    body TEXT,
    status INT,
    created_time DATETIME NOT NULL,
    result TEXT,
    last_processed_time DATETIME
);

CREATE TABLE IF NOT EXISTS sync_data_maps (
    id VARCHAR(50) NOT NULL PRIMARY KEY,
    map_key VARCHAR(300) NOT NULL,
    target_config LONGTEXT NOT NULL
);

CREATE TABLE IF NOT EXISTS sync_data_logs (
    id VARCHAR(50) NOT NULL PRIMARY KEY,
    data_map_sync_id VARCHAR(50),
    sync_queue_id VARCHAR(100),
    data LONGTEXT,
    status INT NOT NULL,
    result LONGTEXT,
    created_time DATETIME NOT NULL
);

CREATE TABLE IF NOT EXISTS sync_file_queues (
    id VARCHAR(50) NOT NULL PRIMARY KEY,
    download_url VARCHAR(1000) NOT NULL,
    path VARCHAR(1000) NOT NULL,
    sync_queue_id VARCHAR(100),
    sync_log_id VARCHAR(50),
    status INT NOT NULL,
    result VARCHAR(2000),
    created_time DATETIME NOT NULL,
    last_processed_time DATETIME
);

CREATE TABLE IF NOT EXISTS sync_frm_data_queues (
    id VARCHAR(255) NOT NULL PRIMARY KEY,
    name VARCHAR(300),
    created_time DATETIME NOT NULL,
    last_processed_time DATETIME,
    data VARCHAR(3000) NOT NULL,
    size INT NOT NULL,
    need_sync_file INT NOT NULL,
    file_sync_status INT NOT NULL,
    file_sync_result VARCHAR(255),
    last_file_processed_time DATETIME,
    form_sync_config TEXT NOT NULL,
    status INT NOT NULL,
    is_archived INT NOT NULL,
    archived_time DATETIME,
    retry_count INT NOT NULL,
    result TEXT,
    form_sync_id VARCHAR(100) NOT NULL,
    short_result VARCHAR(800),
    third_party_reference_id VARCHAR(100),
    third_party_callback VARCHAR(2000),
    third_party_tracking VARCHAR(3000)
);
