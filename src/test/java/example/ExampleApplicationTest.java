/*
 * Boots the example application on a random port with the Nacos connection check turned off. It
 * then checks the starter's wiring from several angles: beans registered by auto-configuration,
 * the licence gate as seen over real HTTP, the static licence read-outs when no licence is
 * present, and the trace and request-log filters. The filters are taken from the context but
 * driven directly with mock requests, so each runs in isolation from the rest of the chain.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obdanix.common.utils.JsonUtils;
import com.obdanix.softdog.license.SysLicense;
import com.obdanix.softdog.service.SysAppLicenseProxy;
import com.obdanix.web.context.WebLogTraceIdContext;
import com.obdanix.web.exception.CommonErrorCodeEnum;
import com.obdanix.web.filter.GlobalExceptionHandler;
import com.obdanix.web.filter.LogHttpRequestFilter;
import com.obdanix.web.filter.TraceHttpRequestFilter;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.context.ApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * The starter inside the example application: loading, licence gate and read-outs, filters.
 */
@ExtendWith(OutputCaptureExtension.class)
@SpringBootTest(classes = ExampleApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "app.nacos.connection.enabled=false")
class ExampleApplicationTest {

    @Autowired
    ApplicationContext context;

    @LocalServerPort
    int port;

    @Test
    void starterLoadsThroughAutoConfigurationImports() {
        // The executor is looked up by both bean name and type, so a rename of the bean breaks
        // this test.
        assertNotNull(context.getBean("virtualThreadExecutor", Executor.class));
        assertNotNull(context.getBean(GlobalExceptionHandler.class));
        assertNotNull(context.getBean(TraceHttpRequestFilter.class));
    }

    @Test
    void unlicensedApplicationAnswers401WithLicenceErrorCode() throws Exception {
        // A real HTTP call is used so the request passes through the whole filter chain, where the
        // licence gate answers before the controller.
        HttpResponse<String> response = HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/hello")).GET().build(),
                HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));

        assertEquals(401, response.statusCode());
        // The JSON body is read into a generic map, so the code is compared as whatever type the
        // parser produced.
        Map<String, Object> body = JsonUtils.str2Map(response.body(), String.class, Object.class);
        assertEquals(CommonErrorCodeEnum.LIC_ERROR.getCode(), body.get("code"));
        assertEquals(CommonErrorCodeEnum.LIC_ERROR.getMessage(), body.get("message"));
    }

    @Test
    void licenceReadOutsStayUnlicensed() {
        assertEquals("NAME", SysLicense.appName());
        // With no licence, the counts read as -1 and the expiry as an empty string.
        assertEquals(-1, SysLicense.licenseCount());
        assertEquals(-1L, SysLicense.licenseCountLong());
        assertEquals("", SysLicense.licenseExpireTime());
        assertTrue(SysAppLicenseProxy.unAuthorization());
        assertFalse(SysAppLicenseProxy.authorization());
    }

    @Test
    void traceFilterUsesGivenTraceIdOrGeneratesOne() throws Exception {
        TraceHttpRequestFilter filter = context.getBean(TraceHttpRequestFilter.class);
        // The chain lambda records the trace id while downstream code runs, which shows the
        // context is set before the chain continues and not only afterwards.
        AtomicReference<String> seen = new AtomicReference<>();

        MockHttpServletRequest given = new MockHttpServletRequest("GET", "/hello");
        given.addHeader("trace-id", "trace-42");
        filter.doFilter(given, new MockHttpServletResponse(), (req, res) -> seen.set(WebLogTraceIdContext.getTraceId()));
        assertEquals("trace-42", seen.get());
        // The same id is also stored as the request attribute "traceId".
        assertEquals("trace-42", given.getAttribute("traceId"));

        MockHttpServletRequest absent = new MockHttpServletRequest("GET", "/hello");
        // Without a trace-id header the filter generates a non-blank id and stores it in both the
        // context and the attribute.
        filter.doFilter(absent, new MockHttpServletResponse(), (req, res) -> seen.set(WebLogTraceIdContext.getTraceId()));
        assertFalse(seen.get().isBlank());
        assertEquals(seen.get(), absent.getAttribute("traceId"));
    }

    @Test
    void logFilterLogsARequestWithoutContentTypeAndStillSendsTheFullBody(CapturedOutput output) throws Exception {
        LogHttpRequestFilter filter = context.getBean(LogHttpRequestFilter.class);
        // 5000 characters is large enough that the log shows a placeholder with the length instead
        // of the body.
        String body = "x".repeat(5000);
        MockHttpServletResponse response = new MockHttpServletResponse();

        filter.doFilter(new MockHttpServletRequest("GET", "/hello"), response,
                (req, res) -> res.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8)));

        // The client must still receive all 5000 characters, so whatever the filter reads for
        // logging has to reach the real response.
        assertEquals(body, response.getContentAsString());
        // Even with no content type set, the request is logged; the line ends with the body length
        // 5000.
        assertTrue(output.getOut().contains("httpMethod:GET, url:/hello, 参数:,响应:内容过多, 无法显示5000"));
    }
}
