/*
 * Issues and checks HMAC-SHA256 signed JWTs carrying a user identifier in the "username" claim.
 * getToken signs with issuer "auth0" and a ten-day expiry; getDomainIdFromToken checks a token
 * with a verifier built once in the static block from the same key and issuer, then reads the
 * claim back.
 */
package com.synefen.runtime.approve.utils;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTVerifier;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTVerificationException;
import com.auth0.jwt.interfaces.DecodedJWT;

import java.io.UnsupportedEncodingException;
import java.util.Date;

public class JwtUtil {
	// 存放登录用户名称的属性名称
	public static final String JWT_USER_ID = "username";

	// 密钥，用于签名jwt字串
	public static final String SECRET_KEY = "CHANGE_ME_JWT_SECRET";

	/**
	 * Built at class load and reused by every verification; tokens whose issuer is not "auth0" are
	 * rejected.
	 */
	private static JWTVerifier verifier = null;
	static {
		try {
			verifier = JWT.require(Algorithm.HMAC256(SECRET_KEY)).withIssuer("auth0").build();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	// 签名过期时间，这里设置过期时间为10天
	public static final long EXPIRE_TIME = 1000 * 10 * 24 * 60 * 60;
	// 签名过期时间，设置过期时间为17天
	public static final long MOBILE_EXPIRE_TIME = 1000 * 17 * 24 * 60 * 60;

	/**
	 * 验证token字符串的合法性，并返回domainId
	 *
	 */
	public static String getDomainIdFromToken(String token) throws JWTVerificationException {

		// verify checks signature, issuer and expiry, throwing JWTVerificationException if any
		// check fails.
		DecodedJWT jwt = verifier.verify(token);
		String userId = jwt.getClaim(JWT_USER_ID).asString();
		return userId;
	}

	/**
	 * 根据domainId生成token字串，用来表示用户身份
	 *
	 */
	public static String getToken(String domainId) {
		String token = null;
		try {
			// Expiry is now plus EXPIRE_TIME, 864,000,000 ms (1000 × 10 × 24 × 60 × 60), so a
			// token issued now lapses ten days later.
			Date expiresAt = new Date(System.currentTimeMillis() + EXPIRE_TIME);
			token = JWT.create().withIssuer("auth0").withClaim(JWT_USER_ID, domainId).withExpiresAt(expiresAt).sign(Algorithm.HMAC256(SECRET_KEY));
		} catch (Exception e) {
			System.err.println("getToken发生异常:");
			e.printStackTrace();
		}
		// Stays null if creating or signing threw, after the error is printed.
		return token;
	}

	public static void main(String[] args) {

		// Round trip: creates a token, prints it, then verifies it and prints the recovered claim.
		String token = getToken("697020414966104065--__AOkTvsah9VLicJhQ1FO");
		System.out.println(token);
		// 验证token并获取用户名
		System.out.println(getDomainIdFromToken(token));

	}
}
