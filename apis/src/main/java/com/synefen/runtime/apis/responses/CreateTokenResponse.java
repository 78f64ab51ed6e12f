/*
 * Token answer holding the employee the token belongs to, the token itself and its expiry time.
 */
package com.synefen.runtime.apis.responses;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

public class CreateTokenResponse {
    private final String employeeId;
    private final String token;
    /**
     * Jackson writes the expiry as second-precision text in GMT+8 and drops the milliseconds, so
     * clients must parse it in that zone.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private final Date expiredTime;

    public CreateTokenResponse(String employeeId, String token, Date expiredTime) {
        this.employeeId = employeeId;
        this.token = token;
        this.expiredTime = expiredTime;
    }

    public static CreateTokenResponse create(String employeeId, String token, Date expiredTime) {
        return new CreateTokenResponse(employeeId, token, expiredTime);
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getToken() {
        return token;
    }

    public Date getExpiredTime() {
        return expiredTime;
    }
}
