/*
 * Static-only helper doing RSA with a public key through hutool. Plain text is encrypted to
 * Base64, and cipher text is decrypted back to a UTF-8 string.
 */
package com.obdanix.softdog.service;

import cn.hutool.core.lang.Assert;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;

import java.nio.charset.StandardCharsets;

/**
 * RSA 公钥加解密; 公钥不能为空
 */
final class RK {

  /**
   * Private, so no instance is ever made.
   */
  private RK() {
  }

  static String encryptByPublicKey(String publicKey, String text) {
    return publicRsa(publicKey).encryptBase64(text, StandardCharsets.UTF_8, KeyType.PublicKey);
  }

  static String decryptByPublicKey(String publicKey, String text) {
    return publicRsa(publicKey).decryptStr(text, KeyType.PublicKey, StandardCharsets.UTF_8);
  }

  /**
   * 空公钥时 hutool 会生成新的密钥对, 因此先校验
   */
  private static RSA publicRsa(String publicKey) {
    Assert.notBlank(publicKey, "public key is empty");
    // A fresh RSA object is built on every call; no key is cached.
    return new RSA(null, publicKey);
  }
}
