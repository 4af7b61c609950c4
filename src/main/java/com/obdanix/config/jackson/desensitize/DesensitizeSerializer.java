/*
 * Jackson serializer for String fields marked @Desensitize. createContextual reads the annotation
 * for each property and returns a new serializer holding that property's rule. serialize then
 * writes the rule's output in place of the real value.
 */
package com.obdanix.config.jackson.desensitize;

import cn.hutool.core.util.ReflectUtil;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.ContextualSerializer;
import com.obdanix.config.annotation.Desensitize;

import java.io.IOException;

/**
 * 按字段上 @Desensitize 指定的规则输出脱敏后的字符串
 */
public class DesensitizeSerializer extends JsonSerializer<String> implements ContextualSerializer {

	/**
	 * 默认脱敏: 全部替换为 *
	 */
	private static final DefaultDesensitization DEFAULT = value -> Symbol.getSymbol(value.length(), Symbol.STAR);

	/**
	 * Rule applied to every value this instance writes; it is fixed when the instance is built.
	 */
	private final Desensitization<String> desensitization;

	public DesensitizeSerializer() {
		this(DEFAULT);
	}

	public DesensitizeSerializer(Desensitization<String> desensitization) {
		this.desensitization = desensitization;
	}

	@Override
	public void serialize(String value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
		gen.writeString(desensitization.desensitize(value));
	}

	@Override
	@SuppressWarnings("unchecked")
	public JsonSerializer<?> createContextual(SerializerProvider prov, BeanProperty property) {
		Desensitize desensitize = property == null ? null : property.getAnnotation(Desensitize.class);
		if (desensitize == null) {
			// With no property, or no annotation on it, this instance is reused unchanged.
			return this;
		}
		// 规则为接口(如 DefaultDesensitization)时使用默认脱敏, 否则创建该规则类
		Class<?> type = desensitize.desensitization();
		// A rule class that is not an interface is created reflectively, so it needs a constructor
		// ReflectUtil can call. The result is cast unchecked to a String rule.
		return new DesensitizeSerializer(type.isInterface() ? DEFAULT : (Desensitization<String>) ReflectUtil.newInstance(type));
	}
}
