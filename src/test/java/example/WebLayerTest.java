/*
 * Calls the starter's GlobalExceptionHandler, JwtAuthService and auth context directly, as beans
 * of the running example application. Exceptions are passed straight to the handler methods, which
 * must return the matching HTTP status, code, message and error details. Tokens are created and
 * parsed with the configured secret. AuthHolder reads the user bound to the current thread through
 * AuthTokenContext, and each test clears that binding afterwards. The test instance is new for
 * each method, so the mock request is never shared between tests.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.obdanix.common.constant.SysConstant;
import com.obdanix.web.constant.TokenConstant;
import com.obdanix.web.context.AuthHolder;
import com.obdanix.web.context.AuthTokenContext;
import com.obdanix.web.domain.result.ResultVo;
import com.obdanix.web.domain.user.LoginUser;
import com.obdanix.web.enums.SignStatusEnum;
import com.obdanix.web.enums.SysLoginValidModelEnum;
import com.obdanix.web.exception.AuthorizationInvalidException;
import com.obdanix.web.exception.BaseException;
import com.obdanix.web.exception.CommonErrorCodeEnum;
import com.obdanix.web.exception.CommonException;
import com.obdanix.web.exception.ErrorDetail;
import com.obdanix.web.exception.HttpStatusEnum;
import com.obdanix.web.exception.PermissionInvalidException;
import com.obdanix.web.filter.GlobalExceptionHandler;
import com.obdanix.web.service.JwtAuthService;

import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.MethodParameter;
import org.springframework.http.ResponseEntity;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.validation.BindException;
import org.springframework.validation.FieldError;
import org.springframework.validation.MapBindingResult;
import org.springframework.web.method.annotation.MethodArgumentTypeMismatchException;

/**
 * Exception handler, JWT service and the auth context, as beans of the example application.
 */
@SpringBootTest(classes = ExampleApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "app.nacos.connection.enabled=false")
class WebLayerTest {

    @Autowired
    GlobalExceptionHandler handler;

    @Autowired
    JwtAuthService jwtAuthService;

    final MockHttpServletRequest request = new MockHttpServletRequest("GET", "/hello");

    /**
     * The login user is held per thread, so it is cleared after each test to keep one test's user
     * from leaking into the next.
     */
    @AfterEach
    void clearContext() {
        AuthTokenContext.removeLoginUser();
    }

    @Test
    void baseExceptionStatusFollowsItsHttpStatusAndCode() {
        // Each exception type maps to its status and code: authorization gives 401 "1004",
        // permission gives 403 "1008", and a parameter error gives 400 "2".
        assertStatusAndCode(401, "1004", new AuthorizationInvalidException(CommonErrorCodeEnum.ACCESS_TOKEN_EMPTY));
        assertStatusAndCode(403, "1008", new PermissionInvalidException(CommonErrorCodeEnum.USER_NO_PERMISSION));
        assertStatusAndCode(404, "404", new BaseException(HttpStatusEnum.NOT_FOUND, "id", "missing", "404"));
        assertStatusAndCode(400, "2", new CommonException(CommonErrorCodeEnum.PARAMETER_INVALID));
        // Even with status INTERNAL, a code equal to SysConstant.TRUE_STR makes the handler answer
        // 200.
        assertStatusAndCode(200, SysConstant.TRUE_STR, new BaseException(HttpStatusEnum.INTERNAL, "", "ok", SysConstant.TRUE_STR));
    }

    private void assertStatusAndCode(int status, String code, BaseException e) {
        ResponseEntity<ResultVo<String>> response = handler.commonErrorHandler(request, e);
        assertEquals(status, response.getStatusCode().value());
        assertEquals(code, response.getBody().getCode());
        // The body message must be the exception's own message.
        assertEquals(e.getMessage(), response.getBody().getMessage());
    }

    @Test
    void bindErrorsAreJoinedAndListedAsErrorDetails() {
        // The binding result keeps errors in insertion order, and the joined message follows that
        // order.
        MapBindingResult result = new MapBindingResult(new HashMap<>(), "query");
        result.addError(new FieldError("query", "name", "must not be blank"));
        result.addError(new FieldError("query", "age", "must be positive"));

        ResponseEntity<ResultVo<List<ErrorDetail>>> response = handler.bindExceptionHandler(request, new BindException(result));

        assertEquals(400, response.getStatusCode().value());
        assertEquals(CommonErrorCodeEnum.PARAMETER_INVALID.getCode(), response.getBody().getCode());
        // Each error appears as "field message", and the entries are joined with commas and no
        // spaces.
        assertEquals("name must not be blank,age must be positive", response.getBody().getMessage());
        assertEquals(List.of(new ErrorDetail("name", "must not be blank"), new ErrorDetail("age", "must be positive")),
                response.getBody().getData());
    }

    @Test
    void enumTypeMismatchListsTheAllowedValues() throws Exception {
        // The parameter only needs to exist, so Object.toString's return type (index -1) serves as
        // it.
        MethodParameter parameter = new MethodParameter(Object.class.getMethod("toString"), -1);
        ResponseEntity<ResultVo<String>> response = handler.convertExceptionHandler(request,
                new MethodArgumentTypeMismatchException("X", SignStatusEnum.class, "status", parameter, null));

        assertEquals(400, response.getStatusCode().value());
        // The value "X" is not a SignStatusEnum constant, so the message lists every constant
        // name.
        assertEquals("The parameter status must have a value among : NO_SIGN, SIGN, SIGN_ONBREAK",
                response.getBody().getMessage());
    }

    @Test
    void loginTokenRoundTripsTheUser() {
        LoginUser user = new LoginUser().setId("7").setUserId("u7").setUserName("tom").setDeskId("3");
        // The token lasts one hour, and parsing it back must give an equal user carrying the LOGIN
        // valid model.
        String token = jwtAuthService.loginTokenHour(user);

        LoginUser parsed = jwtAuthService.getLoginUser(token);
        assertEquals(user, parsed);
        assertEquals(SysLoginValidModelEnum.LOGIN.getCode(), parsed.getValidModel());
    }

    @Test
    void tokensWithAnotherSecretOrExpiredDoNotParse() {
        // A token signed with a different HMAC secret fails verification, so parse returns null.
        String foreign = JWT.create().withClaim("userToken", "{}").sign(Algorithm.HMAC256("another-secret"));
        assertNull(jwtAuthService.parse(foreign));
        // A lifetime of -10 seconds makes the token expired on creation, so it fails to parse as
        // well.
        assertNull(jwtAuthService.parse(jwtAuthService.tokenSecond(new LoginUser(), -10)));
        // Failed parsing yields the shared EMPTY_USER instance, not a new empty object.
        assertSame(TokenConstant.EMPTY_USER, jwtAuthService.getLoginUser(foreign));
    }

    @Test
    void basicAuthComparesTheConfiguredToken() {
        // Only the token configured for the example application passes.
        assertTrue(jwtAuthService.basicAuth("example-basic-token"));
        assertFalse(jwtAuthService.basicAuth("wrong"));
    }

    @Test
    void authHolderReadsTheBoundUserOrTheEmptyUser() {
        AuthTokenContext.setLoginUser(new LoginUser().setId("7").setUserId("u7").setUserName("tom").setDeskId("3"));
        // The id string "7" and desk id "3" are read back as the numbers 7L and 3.
        assertEquals(7L, AuthHolder.getId());
        assertEquals("u7", AuthHolder.getUserId());
        assertEquals("tom", AuthHolder.getUserName());
        assertEquals(3, AuthHolder.getDeskId());

        AuthTokenContext.removeLoginUser();
        assertSame(TokenConstant.EMPTY_USER, AuthHolder.getLoginUser());
        // With no bound user, the empty user supplies id -1 and desk id 0.
        assertEquals(-1L, AuthHolder.getId());
        assertEquals(0, AuthHolder.getDeskId());
    }
}
