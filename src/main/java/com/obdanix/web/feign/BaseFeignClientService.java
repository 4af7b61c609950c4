/*
 * Turns a failed Feign call into a BaseException by reading the error body the remote service sent
 * back. The body is decoded as UTF-8 and parsed as JSON holding an error object with a status and
 * an optional details list. The status name picks the HTTP status, and the first detail supplies
 * field, description and code. An exception that is not a FeignException, or whose body is empty,
 * is not JSON or lacks an error object, becomes a CommonException that wraps the original.
 */
package com.obdanix.web.feign;

import cn.hutool.json.JSONException;
import cn.hutool.json.JSONUtil;

import com.obdanix.web.exception.BaseException;
import com.obdanix.web.exception.CommonException;
import com.obdanix.web.exception.HttpStatusEnum;

import feign.FeignException;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.EnumUtils;
import org.apache.commons.lang3.StringUtils;

public abstract class BaseFeignClientService {

    protected BaseException parseException(Exception e) {
        if (e instanceof FeignException fe) {
            String body = null;
            if (fe.responseBody().isPresent()) {
                ByteBuffer buffer = fe.responseBody().orElse(null);
                if (buffer != null) {
                    body = StandardCharsets.UTF_8.decode(buffer).toString();
                }
            }
            if (StringUtils.isBlank(body)) {
                return new CommonException(e);
            }

            Map<String, Object> data;
            try {
                data = JSONUtil.toBean(body, Map.class);
            } catch (JSONException je) {
                // 不是 JSON 对象的错误内容(如 HTML 错误页)
                return new CommonException(e);
            }
            if (data == null) {
                return new CommonException(e);
            }
            Map<String, Object> error = (Map<String, Object>) data.get("error");
            if (error == null || error.isEmpty()) {
                return new CommonException(e);
            }
            String status = (String) error.get("status");
            // A missing or unknown status name, such as "TEAPOT", falls back to INTERNAL (500)
            // instead of failing.
            HttpStatusEnum httpStatus = EnumUtils.getEnum(HttpStatusEnum.class, status, HttpStatusEnum.INTERNAL);
            List<Map<String, Object>> details = (List<Map<String, Object>>) error.get("details");
            if (details == null || details.isEmpty()) {
                // Without details, the Feign message becomes the description and the field is left
                // empty.
                return new BaseException(httpStatus, "", e.getMessage(), e);
            }
            // Only the first detail is used, and any further entries are ignored.
            Map<String, Object> detail = details.getFirst();
            String field = (String) detail.get("field");
            String description = (String) detail.get("description");
            String code = (String) detail.get("code");
            return new BaseException(httpStatus, field, description, code, e);
        } else {
            return new CommonException(e);
        }
    }
}
