/*
 * Tests the SQL-input guards of the validation layer and the in-list helpers. The @SqlSafe and
 * @SqlSafeBasic constraints check both single strings and every item of a list.
 * SqlSafeUtils.sqlSafeCheck applies the same kind of check by hand and throws a PARAMETER_INVALID
 * CommonException. SqlUtils and SqlSafeUtils build the value lists used in SQL IN clauses: they
 * quote text, check numbers, and drop empty pieces.
 */
package com.obdanix.web.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.obdanix.common.utils.SqlSafeUtils;
import com.obdanix.common.utils.SqlUtils;
import com.obdanix.web.exception.CommonErrorCodeEnum;
import com.obdanix.web.exception.CommonException;

import jakarta.validation.ConstraintViolation;
import jakarta.validation.Validation;
import jakarta.validation.Validator;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.junit.jupiter.api.Test;

class SqlSafeTest {

    /**
     * The default Bean Validation provider found on the classpath evaluates the custom
     * constraints.
     */
    final Validator validator = Validation.buildDefaultValidatorFactory().getValidator();

    @AllArgsConstructor
    static class Query {
        @SqlSafe
        String keyword;
        @SqlSafe
        List<String> names;
        @SqlSafeBasic
        String basic;
        @SqlSafeBasic
        List<String> tags;
    }

    private Set<String> invalid(Query query) {
        // Only property paths are collected, so the test asserts which fields failed, not how many
        // items in a list failed.
        return validator.validate(query).stream().map(v -> v.getPropertyPath().toString()).collect(Collectors.toSet());
    }

    @Test
    void constraintsRejectUnsafeStringsAndCollectionItems() {
        // "drop table" passes @SqlSafeBasic, so the basic constraint does not reject keywords, and
        // null or empty lists are valid.
        assertEquals(Set.of(), invalid(new Query("tea", List.of("a", "b"), "drop table", List.of())));
        // Each full constraint is triggered differently: the semicolon-and-keyword string fails
        // it, and so does a list in which one item, "select 1", fails.
        assertEquals(Set.of("keyword", "names"), invalid(new Query("1; DROP x", List.of("ok", "select 1"), null, null)));
        // The basic constraint rejects the single quote in "it's" and the backslash in the list
        // item.
        assertEquals(Set.of("basic", "tags"), invalid(new Query(null, null, "it's", List.of("ok", "a\\b"))));
        ConstraintViolation<Query> violation = validator.validate(new Query("insert", null, null, null)).iterator().next();
        // The violation message is the constraint's fixed text.
        assertEquals("包含非法字符或关键字", violation.getMessage());
    }

    @Test
    void sqlSafeCheckThrowsParameterInvalid() {
        assertEquals("tea", SqlSafeUtils.sqlSafeCheck("tea"));
        // Blank input returns null instead of throwing.
        assertNull(SqlSafeUtils.sqlSafeCheck(" "));
        CommonException e = assertThrows(CommonException.class, () -> SqlSafeUtils.sqlSafeCheck("a' or 1=1"));
        assertEquals(CommonErrorCodeEnum.PARAMETER_INVALID.getCode(), e.getCode());
    }

    @Test
    void inListsQuoteTextAndCheckNumbers() {
        // The blank middle piece is dropped and the quotes already around b are removed before
        // each value is wrapped in single quotes.
        assertEquals("'a','b'", SqlUtils.getInSqlValues("a, ,'b'"));
        // The stray trailing quote of "x'" is removed, so it cannot close the quoted value early.
        assertEquals("'x','y'", SqlUtils.getInSqlValues(List.of("x'", "y")));
        // The empty piece between the two commas is skipped, and decimals such as 2.5 pass the
        // number check.
        assertEquals("1,2.5", SqlUtils.getInSqlValuesNumber("1,,2.5"));
        assertEquals("3,4", SqlUtils.getInSqlValuesNumber(List.of(3, 4)));
        assertNull(SqlUtils.getInSqlValues(""));
        // "2 or 1=1" is not a number, so the whole list is refused with PARAMETER_INVALID.
        CommonException e = assertThrows(CommonException.class, () -> SqlUtils.getInSqlValuesNumber("1,2 or 1=1"));
        assertEquals(CommonErrorCodeEnum.PARAMETER_INVALID.getCode(), e.getCode());
        assertEquals("'a','b'", SqlSafeUtils.getInSqlValues("a,'b'"));
    }

    @Test
    void inListValuesEndingInABackslashStayInsideTheirQuotes() {
        // The Java literal "dir\\" is dir followed by one backslash, which is removed so it cannot
        // escape the closing quote.
        assertEquals("'dir','x'", SqlUtils.getInSqlValues("dir\\,x"));
        assertEquals("'dir','x'", SqlUtils.getInSqlValues(List.of("dir\\", "x")));
        assertEquals("'dir','x'", SqlSafeUtils.getInSqlValues("dir\\,x"));
        assertEquals("'dir','x'", SqlSafeUtils.getInSqlValues(List.of("dir\\", "x")));
        // The cast picks the String overload, and null input gives null.
        assertNull(SqlSafeUtils.getInSqlValues((String) null));
    }
}
