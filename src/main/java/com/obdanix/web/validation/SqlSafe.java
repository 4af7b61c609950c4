/*
 * Bean Validation constraint for fields and parameters, checked entirely by SqlSafeValidator.
 * Jakarta Validation requires the message, groups and payload members on every constraint.
 */
package com.obdanix.web.validation;

import com.obdanix.web.validation.valid.SqlSafeValidator;

import jakarta.validation.Constraint;
import jakarta.validation.Payload;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * SQL 安全校验, 由 SqlSafeValidator 校验字符串或字符串集合
 */
@Documented
@Constraint(validatedBy = SqlSafeValidator.class)
@Target({ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface SqlSafe {

    String message() default "包含非法字符或关键字";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
