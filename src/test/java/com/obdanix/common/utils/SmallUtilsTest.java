/*
 * Tests small helpers against fixed inputs: string cutting and joining, lenient number conversion,
 * cache keys, client details read from request headers, the remote-error check and enum lookups.
 */
package com.obdanix.common.utils;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obdanix.common.pojo.CommonDictBasicVo;
import com.obdanix.web.enums.SignStatusEnum;
import com.obdanix.web.enums.SysLoginValidModelEnum;
import com.obdanix.web.exception.CommonErrorCodeEnum;
import com.obdanix.web.exception.CommonException;
import com.obdanix.web.exception.HttpStatusEnum;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

class SmallUtilsTest {

    @Test
    void strings() {
        // Three characters are kept and then the suffix is appended, so the result can be longer
        // than the limit.
        assertEquals("abc...", StrUtils.maxLength("abcdef", 3, "..."));
        assertEquals("abc", StrUtils.maxLength("abc", 3));
        assertNull(StrUtils.maxLength(null, 3));
        // A limit of 0 is rejected.
        assertThrows(IllegalArgumentException.class, () -> StrUtils.maxLength("abc", 0));
        assertEquals("a:1", StrUtils.joinM("a", 1));
        assertEquals("a-b", StrUtils.joinH("a", "b"));
        assertEquals("", StrUtils.toString(null));
    }

    @Test
    void numbers() {
        assertEquals(0, NumberUtils.toInt((Integer) null));
        assertEquals(12, NumberUtils.toInt((Object) "12"));
        // Blank text converts to 0 instead of failing.
        assertEquals(0L, NumberUtils.toLong(" "));
        assertEquals(7L, NumberUtils.toLong("7"));
        assertTrue(NumberUtils.isNullOrZero(0L));
        assertFalse(NumberUtils.isNullOrZero(3));
    }

    @Test
    void cacheKeys() {
        assertEquals("user:7", CacheUtils.ofKey("user", 7L));
        // A null part is written as the text "null".
        assertEquals("user:null", CacheUtils.ofKey("user", (String) null));
        assertEquals("a:b:c:d", CacheUtils.ofKey("a", "b", "c", "d"));
        // An empty list of parts is rejected.
        assertThrows(IllegalArgumentException.class, () -> CacheUtils.ofKey(new String[0]));
    }

    @Test
    void requestReadOuts() {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/items");
        request.setQueryString("page=2");
        request.setRemoteAddr("10.0.0.9");
        assertEquals("/items?page=2", SysUtils.getUriWithQueryString(request));
        assertEquals("10.0.0.9", SysUtils.getIp(request));
        // Header precedence is X-Forwarded-For, then X-Real-IP, then the socket address; each
        // added header changes the result.
        request.addHeader("X-Real-IP", "10.0.0.2");
        assertEquals("10.0.0.2", SysUtils.getIp(request));
        request.addHeader("X-Forwarded-For", "10.0.0.1");
        request.addHeader("X-Forwarded-Uri", "/api/items");
        assertEquals("10.0.0.1", SysUtils.getIp(request));
        // X-Forwarded-Uri replaces the request URI when present.
        assertEquals("/api/items", SysUtils.getUri(request));
        // Without a User-Agent header, both lookups give null.
        assertNull(SysUtils.getBrowser(request));
        assertNull(SysUtils.getOS(request));
        request.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36");
        assertEquals("Chrome/120.0.0.0", SysUtils.getBrowser(request));
        // "Windows NT 10.0" yields a name that starts with "Windows 10".
        assertTrue(SysUtils.getOS(request).startsWith("Windows 10"));
    }

    @Test
    void checkErrorPassesOnlySuccess() {
        assertDoesNotThrow(() -> ErrorUtils.checkError(CommonErrorCodeEnum.SUCCESS.getCode(), "ok"));
        // Any code other than success becomes a FEIGN_INTERFACE_ERROR exception that keeps the
        // given message; a null code throws too.
        CommonException e = assertThrows(CommonException.class, () -> ErrorUtils.checkError("3", "remote failed"));
        assertEquals(CommonErrorCodeEnum.FEIGN_INTERFACE_ERROR.getCode(), e.getCode());
        assertEquals("remote failed", e.getMessage());
        assertThrows(CommonException.class, () -> ErrorUtils.checkError(null, "none"));
    }

    @Test
    void enums() {
        // toDict gives value and text pairs in this order; the comparison relies on the generated
        // equals of CommonDictBasicVo.
        assertEquals(List.of(new CommonDictBasicVo("0", "不签入"), new CommonDictBasicVo("1", "签入示闲"),
                new CommonDictBasicVo("2", "签入示忙")), SignStatusEnum.toDict());
        // Lookup by HTTP code: 401 matches, while an unknown code or null gives null.
        assertEquals(HttpStatusEnum.UNAUTHENTICATED, HttpStatusEnum.of(401));
        assertNull(HttpStatusEnum.of(999));
        assertNull(HttpStatusEnum.of(null));
        // Login mode 1 exists and counts as AK/SK; 2 is not a known mode.
        assertTrue(SysLoginValidModelEnum.has(1));
        assertFalse(SysLoginValidModelEnum.has(2));
        assertTrue(SysLoginValidModelEnum.isAksk(1));
        assertFalse(SysLoginValidModelEnum.isAksk(0));
    }
}
