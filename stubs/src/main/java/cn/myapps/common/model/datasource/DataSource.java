/*
 * Stand-in for the host platform (cn.myapps), the program this service runs inside, which is not part of this
 * project: only the members this project calls, written from those callers.
 */
package cn.myapps.common.model.datasource;

import lombok.Data;

/**
 * The database an application of the host keeps its form tables in.
 */
@Data
public class DataSource {
    private String id;
    private String name;
    private String url;
    private String username;
    private String password;
    private String driverClass;

    /**
     * Names the database and its user, without the password.
     */
    public String getIdentityUri() {
        return username + "@" + url;
    }
}
