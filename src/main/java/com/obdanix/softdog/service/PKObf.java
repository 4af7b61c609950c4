/*
 * Rebuilds at class load the fixed key string that LicenseCheckService uses for the key exchange.
 * The parts are read as decimal numbers and treated as digits of one number in base
 * Long.MAX_VALUE, with the last part most significant. The resulting bytes are then XORed with a
 * mask that depends on position and read as US-ASCII.
 */
package com.obdanix.softdog.service;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import lombok.extern.slf4j.Slf4j;

/**
 * @ClassName PKObf
 * @Description 加强混淆
 */
@Slf4j
final class PKObf {
  private static final long SEED = 1885667171979197067L;
  private static final int OFFSET = 0x61;
  private static final String[] ENCODED_PARTS = {
    "ENCODED_PUBLIC_KEY_PART_PLACEHOLDER"
  };

  static String get() {
    try {
      BigInteger combined = BigInteger.ZERO;
      for (int i = ENCODED_PARTS.length - 1; i >= 0; i--) {
        BigInteger part = new BigInteger(ENCODED_PARTS[i]);
        combined = combined.multiply(BigInteger.valueOf(Long.MAX_VALUE)).add(part);
      }

      byte[] rawBytes = combined.toByteArray();
      // toByteArray prepends a zero byte when the top bit is set, to keep the sign positive; that
      // byte is dropped here.
      if (rawBytes[0] == 0) {
        rawBytes = Arrays.copyOfRange(rawBytes, 1, rawBytes.length);
      }

      for (int i = 0; i < rawBytes.length; i++) {
        // The mask is SEED shifted right by i mod 8, XORed with 0x61 + i, keeping only the low
        // byte; for example, byte 0 uses the low byte of SEED ^ 0x61.
        long mask = (SEED >>> (i % 8)) ^ (OFFSET + i);
        rawBytes[i] ^= (mask & 0xFF);
      }

      return new String(rawBytes, StandardCharsets.US_ASCII);
    } catch (Exception e) {
      log.error("pk read failed", e);
    }
    // Returns null on any failure, for example a part that is not a decimal number.
    return null;
  }
}
