/*
 * Exchanges a partner authorization code for a token valid for one hour. The code is looked up in
 * the "platform.partner.authCodes" setting to find the employee id it is assigned to. A token is
 * then issued for that id, and the id, token and expiry time are returned together. Missing or
 * unmapped codes are rejected with 403 and a text message.
 */
package com.synefen.runtime.apis.controllers;

import cn.myapps.common.util.Security;
import cn.myapps.components.SettingProvider;

import com.synefen.runtime.apis.requests.CreateTokenRequest;
import com.synefen.runtime.apis.responses.CreateTokenResponse;

import io.swagger.annotations.ApiOperation;

import java.util.Calendar;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 身份验证器
 */
@RestController
@RequestMapping(path = "/v3/extends/identity", produces = MediaType.APPLICATION_JSON_VALUE + ";charset=UTF-8")
public class AuthController {
    private final SettingProvider settingProvider;

    public AuthController(SettingProvider settingProvider) {
        this.settingProvider = settingProvider;
    }

    /**
     * 根据授权码获取Token
     *
     * @param request
     * @return
     */
    @ApiOperation(value = "generateToken", notes = "根据授权码")
    @PostMapping(path = "/tokens")
    public ResponseEntity generateToken(@RequestBody CreateTokenRequest request) {
        // StringUtils.hasLength rejects both null and empty codes, so the setting lookup only ever
        // receives a non-empty key.
        if (!StringUtils.hasLength(request.getAuthCode())) {
            return ResponseEntity.status(HttpStatus.FORBIDDEN).body("AuthCode 不能为空");
        }


        // 30 * 60 = 1800 seconds of caching for the lookup; a code with no mapping gives a null or
        // empty id and is rejected just below.
        String assignEmployeeId = settingProvider.getSettingWithCache("platform.partner.authCodes", request.getAuthCode(), 30 * 60);
        if (!StringUtils.hasLength(assignEmployeeId)) {
            return ResponseEntity.status(HttpStatus.FORBIDDEN).body("AuthCode无效");
        }

        // The expiry shown to the client is now plus 3600 seconds, the same lifetime passed to
        // Security.getToken, so both values must change together.
        Calendar current = Calendar.getInstance();
        current.add(Calendar.SECOND, 3600);
        String token = Security.getToken(assignEmployeeId, 3600);
        return ResponseEntity.ok(CreateTokenResponse.create(assignEmployeeId, token, current.getTime()));
    }
}
