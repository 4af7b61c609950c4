/*
 * Generic contract for masking a value, returning a masked form of the same type.
 */
package com.obdanix.config.jackson.desensitize;

public interface Desensitization<T> {

	/**
	 * 脱敏
	 */
	T desensitize(T t);
}
