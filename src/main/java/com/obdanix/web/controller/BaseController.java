/*
 * Gives controllers two success helpers: one wraps a body in an HTTP 200 ResponseEntity, the other
 * wraps it in a ResultVo through ResultVo.success.
 */
package com.obdanix.web.controller;

import com.obdanix.web.domain.result.ResultVo;

import lombok.extern.slf4j.Slf4j;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * 基础controller
 */
@Slf4j
public class BaseController {

    protected <T> ResponseEntity<T> successResponseEntity(T obj) {
        return new ResponseEntity<>(obj, HttpStatus.OK);
    }

    protected <T> ResultVo<T> success(T obj) {
        return ResultVo.success(obj);
    }

}
