/*
 * Stand-in for the host platform (cn.myapps), the program this service runs inside, which is not part of this
 * project: only the members this project calls, written from those callers.
 */
package cn.myapps.common.util;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTVerificationException;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.UUID;

/**
 * Signs the host's user tokens (JWT, HMAC256, the user id as subject) and reads them back. The key is made
 * per process, so tokens do not outlive it.
 */
public class Security {
    private static final String ISSUER = "myapps";
    private static final String SECRET = UUID.randomUUID().toString();

    /**
     * A token for the user, valid for the given seconds.
     */
    public static String getToken(String userId, int seconds) {
        Date now = new Date();
        return JWT.create()
                .withIssuer(ISSUER)
                .withSubject(userId)
                .withIssuedAt(now)
                .withExpiresAt(new Date(now.getTime() + seconds * 1000L))
                .sign(algorithm());
    }

    /**
     * The user id of a token this process signed, or null when the token is invalid or expired.
     */
    public static String getUserIdFromToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        try {
            return JWT.require(algorithm()).withIssuer(ISSUER).build().verify(token).getSubject();
        } catch (JWTVerificationException ex) {
            return null;
        }
    }

    private static Algorithm algorithm() {
        try {
            return Algorithm.HMAC256(SECRET);
        } catch (UnsupportedEncodingException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
