/*
 * Bean Validation check for values annotated with SqlSafe, applying SqlSafeUtils.isSqlSafeCheck to
 * a string directly, to every element of a string collection, or to the string form of any other
 * value.
 */
package com.obdanix.web.validation.valid;

import cn.hutool.core.util.StrUtil;

import com.obdanix.common.utils.SqlSafeUtils;
import com.obdanix.web.validation.SqlSafe;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

import java.util.Collection;

public class SqlSafeValidator implements ConstraintValidator<SqlSafe, Object> {

    private String message = null;

    @Override
    public void initialize(SqlSafe constraintAnnotation) {
        ConstraintValidator.super.initialize(constraintAnnotation);
        message = constraintAnnotation.message();
    }

    @Override
    public boolean isValid(Object value, ConstraintValidatorContext context) {
        if (value instanceof String str) {
            return SqlSafeUtils.isSqlSafeCheck(str);
        }
        try {
            // The cast fails for non-collections, and iteration fails on non-string elements; both
            // are routed to the catch below.
            Collection<String> list = (Collection<String>) value;
            if (list != null) {
                for (String item : list) {
                    if (!SqlSafeUtils.isSqlSafeCheck(item)) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            // Other values are validated through their string conversion.
            return SqlSafeUtils.isSqlSafeCheck(StrUtil.toString(value));
        }
        // Null and empty collections pass, as do collections whose items all pass.
        return true;
    }
}
