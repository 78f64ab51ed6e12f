/*
 * Checks that a JwtUtil token yields its domain id back and that changing one signature character
 * makes verification throw.
 */
package com.synefen.runtime.approve.utils;

import com.auth0.jwt.exceptions.JWTVerificationException;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class JwtUtilTest {

    @Test
    void tokenCarriesTheDomainIdAndATamperedOneIsRefused() {
        String token = JwtUtil.getToken("domain-1");
        assertEquals("domain-1", JwtUtil.getDomainIdFromToken(token));

        // i points at the second character after the last dot, inside the signature; it becomes
        // 'B' if it was 'A', else 'A', so it always changes.
        int i = token.lastIndexOf('.') + 2;
        String tampered = token.substring(0, i) + (token.charAt(i) == 'A' ? 'B' : 'A') + token.substring(i + 1);
        assertThrows(JWTVerificationException.class, () -> JwtUtil.getDomainIdFromToken(tampered));
    }
}
