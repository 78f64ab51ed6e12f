/*
 * Request body carrying the authorization code to exchange for a token.
 */
package com.synefen.runtime.apis.requests;

import lombok.Data;

@Data
public class CreateTokenRequest {
    private String authCode;
}
