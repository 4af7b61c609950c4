/*
 * Turns exceptions escaping Spring MVC handlers into a ResultVo body with an error code and
 * message, paired with an HTTP status, and is active only when WebCondition matches. Spring picks
 * the handler declared for the closest superclass of the thrown exception. Exception is therefore
 * the fallback, and more specific types win over their parents: MethodArgumentNotValidException
 * over BindException, and MethodArgumentTypeMismatchException over TypeMismatchException. Most
 * handlers first call printStackTrace with the request to log the URI and stack trace; the last
 * two take no request and log nothing. Nearly all answer 400, except the not-found handler and the
 * status mapping for BaseException.
 */
package com.obdanix.web.filter;

import com.obdanix.common.constant.SysConstant;
import com.obdanix.web.condition.WebCondition;
import com.obdanix.web.domain.result.ResultVo;
import com.obdanix.web.exception.BaseException;
import com.obdanix.web.exception.CommonErrorCodeEnum;
import com.obdanix.web.exception.ErrorDetail;

import feign.FeignException;

import jakarta.servlet.http.HttpServletRequest;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.TypeMismatchException;
import org.springframework.context.annotation.Conditional;
import org.springframework.dao.DataAccessException;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.validation.BindException;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.method.annotation.MethodArgumentTypeMismatchException;
import org.springframework.web.servlet.NoHandlerFoundException;

/**
 * 用于处理业务错误对象
 */
@Slf4j
@Conditional(WebCondition.class)
@ControllerAdvice
public class GlobalExceptionHandler {

    /**
     * 参数错误信息普通的提示语
     */
    public static final String PARAMETER_LOG = "The parameter ";

    /**
     * 错误首要处理
     *
     * @param req 参数
     * @param e   异常
     * @return 统一返回值对象
     */
    @ExceptionHandler(value = Exception.class)
    @ResponseBody
    public ResponseEntity<ResultVo<String>> defaultErrorHandler(HttpServletRequest req, Exception e) {
        printStackTrace(req, e);
        // Any exception without a more specific handler ends up here: the client gets the
        // inner-error code and the raw exception message, with status 400 rather than 500.
        ResultVo<String> result = ResultVo.failure(CommonErrorCodeEnum.INNER_ERROR.getCode(), e.getMessage());
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(result);
    }

    /**
     * Sql异常错误处理
     *
     * @param req 参数
     * @param e   异常
     * @return 统一返回值对象
     */
    @ExceptionHandler(value = SQLException.class)
    @ResponseBody
    public ResponseEntity<ResultVo<String>> sqlErrorHandler(HttpServletRequest req, SQLException e) {
        printStackTrace(req, e);
        // Raw JDBC failures get the enum's fixed database message, so driver or SQL details in the
        // exception message are not returned to the client.
        ResultVo<String> result = ResultVo.failure(CommonErrorCodeEnum.DATA_BASE_ERROR.getCode(), CommonErrorCodeEnum.DATA_BASE_ERROR.getMessage());
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(result);
    }

    /**
     * 数据库异常
     */
    @ExceptionHandler(value = DataAccessException.class)
    @ResponseBody
    public ResponseEntity<ResultVo<String>> dataBaseErrorHandler(HttpServletRequest req, DataAccessException e) {
        // Spring's data access exceptions are answered exactly like SQLException, with the same
        // fixed code and message.
        printStackTrace(req, e);
        ResultVo<String> result = ResultVo.failure(CommonErrorCodeEnum.DATA_BASE_ERROR.getCode(), CommonErrorCodeEnum.DATA_BASE_ERROR.getMessage());
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(result);
    }

    /**
     * 404异常
     */
    @ExceptionHandler(value = NoHandlerFoundException.class)
    @ResponseBody
    public ResponseEntity<ResultVo<String>> noHandlerFoundExceptionHandler(HttpServletRequest req, Exception e) {
        printStackTrace(req, e);
        // Only this handler answers 404 on its own, passing the exception message through to the
        // client.
        ResultVo<String> result = ResultVo.failure(CommonErrorCodeEnum.NOT_FOUND.getCode(), e.getMessage());
        return ResponseEntity.status(HttpStatus.NOT_FOUND).body(result);
    }


    /**
     * Feign的异常
     */
    @ExceptionHandler(value = FeignException.class)
    @ResponseBody
    public ResponseEntity<ResultVo<String>> feignExceptionHandler(HttpServletRequest req, FeignException e) {
        printStackTrace(req, e);
        // Failures of outbound Feign calls are reported as inner errors with Feign's message and
        // status 400, not with the remote service's status.
        ResultVo<String> result = ResultVo.failure(CommonErrorCodeEnum.INNER_ERROR.getCode(), e.getMessage());
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(result);
    }


    /**
     * 自定义业务异常
     *
     * @param req 参数
     * @param e   异常
     * @return 统一返回值对象
     */
    @ExceptionHandler(value = BaseException.class)
    @ResponseBody
    public ResponseEntity<ResultVo<String>> commonErrorHandler(HttpServletRequest req, BaseException e) {
        printStackTrace(req, e);
        // 根据BaseException的状态码来设置ResponseEntity的状态码
        HttpStatus status = HttpStatus.OK;
        // The exception's status code is compared by number against 404, 401 and 403. For example,
        // a code of 401 yields UNAUTHORIZED, while a null status or any other code such as 409
        // leaves OK in place.
        if (Objects.nonNull(e.getHttpStatus()) && HttpStatus.NOT_FOUND.value() == e.getHttpStatus().getCode()) {
            status = HttpStatus.NOT_FOUND;
        } else if (Objects.nonNull(e.getHttpStatus()) && HttpStatus.UNAUTHORIZED.value() == e.getHttpStatus().getCode()) {
            status = HttpStatus.UNAUTHORIZED;
        } else if (Objects.nonNull(e.getHttpStatus()) && HttpStatus.FORBIDDEN.value() == e.getHttpStatus().getCode()) {
            status = HttpStatus.FORBIDDEN;
        }
        // When no status was mapped, the business code decides: a code equal to
        // SysConstant.TRUE_STR keeps 200, and any other code becomes 400. The mapped 404, 401 and
        // 403 cases skip this check.
        if (status == HttpStatus.OK && !SysConstant.TRUE_STR.equals(e.getCode())) {
            status = HttpStatus.BAD_REQUEST;
        }
        ResultVo<String> result = ResultVo.failure(e.getCode(), e.getMessage());
        // 构建并返回ResponseEntity
        return ResponseEntity.status(status).body(result);
    }

    /**
     * @Valid检验抛出的异常通过ResultVo返回前端
     */
    @ExceptionHandler(BindException.class)
    public ResponseEntity<ResultVo<List<ErrorDetail>>> bindExceptionHandler(HttpServletRequest req, BindException e) {
        printStackTrace(req, e);
        StringBuilder message = new StringBuilder();
        List<ErrorDetail> errorDetails = new ArrayList<>();
        // Only field errors are collected; object-level errors are not. Two errors give a message
        // like "name must not be blank,age must be greater than 0", plus one ErrorDetail per field
        // with the same field and text.
        for (FieldError fieldError : e.getBindingResult().getFieldErrors()) {
            if (!message.isEmpty()) {
                message.append(",");
            }
            message.append(fieldError.getField()).append(" ").append(fieldError.getDefaultMessage());
            errorDetails.add(new ErrorDetail(fieldError.getField(), fieldError.getDefaultMessage()));
        }
        // With no field errors, the message falls back to the fixed text and data is an empty
        // list.
        ResultVo<List<ErrorDetail>> result = ResultVo.failure(
                CommonErrorCodeEnum.PARAMETER_INVALID.getCode(),
                !message.isEmpty() ? message.toString() : "参数错误");
        result.setData(errorDetails);
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(result);
    }

    /**
     * 数字转化异常
     *
     * @param req 参数
     * @param e   异常
     * @return -
     */
    @ExceptionHandler(TypeMismatchException.class)
    public ResponseEntity<ResultVo<String>> numberFormatExceptionHandler(HttpServletRequest req, TypeMismatchException e) {
        printStackTrace(req, e);
        ResultVo<String> result = ResultVo.failure(CommonErrorCodeEnum.PARAMETER_INVALID.getCode(), e.getMessage());
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(result);
    }

    /**
     * 请求参数格式异常
     *
     * @param req 参数
     * @param e   异常
     * @return -
     */
    @ExceptionHandler(HttpMessageNotReadableException.class)
    public ResponseEntity<ResultVo<String>> formatExceptionHandler(HttpServletRequest req, HttpMessageNotReadableException e) {
        printStackTrace(req, e);
        // The client sees a fixed format-error message; the parser's own message is passed as a
        // further argument to ResultVo.failure.
        ResultVo<String> result = ResultVo.failure(CommonErrorCodeEnum.PARAMETER_INVALID.getCode(), "请求参数格式错误", e.getMessage());
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(result);
    }

    /**
     * 参数转化异常
     *
     * @param req 参数
     * @param e   异常
     * @return -
     */
    @ExceptionHandler(MethodArgumentTypeMismatchException.class)
    public ResponseEntity<ResultVo<String>> convertExceptionHandler(HttpServletRequest req, MethodArgumentTypeMismatchException e) {
        printStackTrace(req, e);
        String message;
        // The required type may be null, hence the third branch below.
        Class<?> type = e.getRequiredType();

        if (Objects.nonNull(type)) {
            if (type.isEnum()) {
                // For an enum target, the message lists every constant by its toString. For
                // example, a parameter status bound to an enum with constants A and B gives "The
                // parameter status must have a value among : A, B".
                message = PARAMETER_LOG + e.getName() + " must have a value among : " + StringUtils.join(type.getEnumConstants(), ", ");
            } else {

                message = PARAMETER_LOG + e.getName() + " must be of type " + type.getTypeName();
            }
        } else {
            message = PARAMETER_LOG + e.getName() + " type is null";
        }
        ResultVo<String> result = ResultVo.failure(CommonErrorCodeEnum.PARAMETER_INVALID.getCode(), message);
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(result);
    }

    /**
     * 方法参数校验异常
     */
    @ExceptionHandler(MethodArgumentNotValidException.class)
    public ResponseEntity<ResultVo<String>> methodArgumentNotValidExceptionHandler(MethodArgumentNotValidException e) {
        // getFieldError returns the first field error or null. With the placeholder FieldError, a
        // failure that has only object-level errors reaches the client with the message "none".
        FieldError fieldError = Optional.ofNullable(e.getBindingResult().getFieldError())
                .orElse(new FieldError("none", "none", "none"));
        // Unlike bindExceptionHandler, only this single default message is returned, with no
        // per-field data.
        ResultVo<String> result = ResultVo.failure(CommonErrorCodeEnum.PARAMETER_INVALID.getCode(), fieldError.getDefaultMessage());
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(result);
    }

    /**
     * 参数错误异常
     */
    @ExceptionHandler(IllegalArgumentException.class)
    public ResponseEntity<ResultVo<String>> illegalArgumentExceptionExceptionHandler(IllegalArgumentException e) {
        // Returned without logging, since this handler takes no request and skips printStackTrace.
        ResultVo<String> result = ResultVo.failure(CommonErrorCodeEnum.ILLEGAL_ARGUMENT_ERROR.getCode(), e.getMessage());
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(result);
    }


    private void printStackTrace(HttpServletRequest req, Exception e) {
        // Logs at error level as "URI message" with the exception as the trailing argument, which
        // SLF4J prints as a stack trace. Nothing is logged when the request is null, its URI is
        // blank or error logging is off.
        if (req != null && StringUtils.isNotBlank(req.getRequestURI()) && log.isErrorEnabled()) {
            log.error("{} {}", req.getRequestURI(), e.getMessage(), e);
        }
    }

}
