/*
 * Helper that builds mask strings by repeating a symbol such as STAR.
 */
package com.obdanix.config.jackson.desensitize;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class Symbol {

	private Symbol() {
	}

	public final static String STAR = "*";

	/**
	 * A number of 3 with STAR gives "***"; zero or a negative number gives an empty string.
	 */
	public static String getSymbol(int number, String symbol) {
		return IntStream.range(0, number)
				.mapToObj(i -> symbol)
				.collect(Collectors.joining());
	}
}
