/*
 * Sign-in states, each with an Integer value and a Chinese label, which can be exported as
 * dictionary entries; a constant key string sits alongside.
 */
package com.obdanix.web.enums;

import cn.hutool.core.util.StrUtil;

import com.obdanix.common.pojo.CommonDictBasicVo;

import java.util.Arrays;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum SignStatusEnum {
	NO_SIGN(0, "不签入"),
	SIGN(1, "签入示闲"),
	SIGN_ONBREAK(2, "签入示忙");

	final Integer value;
	final String comment;

	public final static String DICT_KEY = "sign_status";

	/**
	 * Builds one entry per constant in declaration order with the value turned into a string, so
	 * SIGN becomes ("1", its label); toList returns an unmodifiable list.
	 */
	public static List<CommonDictBasicVo> toDict() {
		return Arrays.stream(values()).map(e -> new CommonDictBasicVo(StrUtil.toString(e.getValue()), e.getComment()))
			.toList();
	}
}
