/*
 * Covers the starter's Feign helpers. First, CommonFeignHeaderInterceptor copies the thread's
 * trace id and an inner-call marker into outgoing request headers. Second,
 * BaseFeignClientService.parseException turns a failed call into a BaseException. A JSON body with
 * an "error" object supplies the HTTP status and the first detail. Anything else, including a
 * non-Feign exception, falls back to a CommonException.
 */
package com.obdanix.web.feign;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.obdanix.web.context.WebLogTraceIdContext;
import com.obdanix.web.exception.BaseException;
import com.obdanix.web.exception.CommonErrorCodeEnum;
import com.obdanix.web.exception.CommonException;
import com.obdanix.web.exception.HttpStatusEnum;

import feign.FeignException;
import feign.Request;
import feign.RequestTemplate;
import feign.Response;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class FeignTest {

    /**
     * An empty anonymous subclass is enough to reach parseException.
     */
    final BaseFeignClientService service = new BaseFeignClientService() {
    };

    @Test
    void headerInterceptorAddsTraceIdAndInnerHeader() {
        // The trace id is bound to the current thread, and the interceptor reads it on that same
        // thread.
        WebLogTraceIdContext.setTraceId("trace-7");
        RequestTemplate template = new RequestTemplate();
        new CommonFeignHeaderInterceptor().apply(template);

        assertEquals(List.of("trace-7"), List.copyOf(template.headers().get("trace-id")));
        // Only the presence of a value under the "feginInner" header is checked, not its content.
        assertFalse(template.headers().get("feginInner").isEmpty());
    }

    private static FeignException feignException(String body) {
        // The request and response are built by hand so that errorStatus yields a real 404
        // FeignException whose body parseException can read.
        Request request = Request.create(Request.HttpMethod.GET, "http://svc/items", Map.of(), null, StandardCharsets.UTF_8, null);
        Response response = Response.builder().status(404).reason("Not Found").request(request).headers(Map.of())
                .body(body, StandardCharsets.UTF_8).build();
        return FeignException.errorStatus("ItemClient#get", response);
    }

    @Test
    void errorBodyBecomesBaseException() {
        // The "status" name selects the HttpStatusEnum constant, and the detail's field,
        // description and code become the exception's detail and code.
        BaseException e = service.parseException(feignException(
                "{\"error\":{\"status\":\"NOT_FOUND\",\"details\":[{\"field\":\"id\",\"description\":\"no item\",\"code\":\"1017\"}]}}"));

        assertEquals(HttpStatusEnum.NOT_FOUND, e.getHttpStatus());
        assertEquals("id", e.getErrorDetail().getField());
        assertEquals("no item", e.getErrorDetail().getDescription());
        assertEquals("1017", e.getCode());
    }

    @Test
    void bodiesWithoutDetailsOrErrorFallBack() {
        BaseException noDetails = service.parseException(feignException("{\"error\":{\"status\":\"PERMISSION_DENIED\"}}"));
        assertEquals(HttpStatusEnum.PERMISSION_DENIED, noDetails.getHttpStatus());
        // Without a details array the code falls back to INNER_ERROR, while the status still comes
        // from the body.
        assertEquals(CommonErrorCodeEnum.INNER_ERROR.getCode(), noDetails.getCode());

        // A body without "error", an empty body or an HTML proxy page all end up as a
        // CommonException.
        assertInstanceOf(CommonException.class, service.parseException(feignException("{\"other\":1}")));
        assertInstanceOf(CommonException.class, service.parseException(feignException("")));
        assertInstanceOf(CommonException.class, service.parseException(feignException(
                "<html><head><title>502 Bad Gateway</title></head><body><h1>502 Bad Gateway</h1><hr>nginx</body></html>")));
        BaseException plain = service.parseException(new IllegalStateException("boom"));
        assertInstanceOf(CommonException.class, plain);
        // A non-Feign exception keeps its own message.
        assertEquals("boom", plain.getMessage());
    }
}
