/*
 * Masking rule that @Desensitize can name for phone numbers.
 */
package com.obdanix.config.jackson.desensitize;

/**
 * 手机号脱敏: 保留前3位和后4位, 如 138****5678; 不足8位时全部替换
 */
public class MobileNoDesensitization implements DefaultDesensitization {

	@Override
	public String desensitize(String mobileNo) {
		int length = mobileNo.length();
		if (length < 8) {
			return Symbol.getSymbol(length, Symbol.STAR);
		}
		// For 11 characters, 11 − 7 = 4 stars fill the middle: "13812345678" becomes
		// "138****5678".
		return mobileNo.substring(0, 3) + Symbol.getSymbol(length - 7, Symbol.STAR) + mobileNo.substring(length - 4);
	}
}
