// Small replacement of the maker's platform: any exception leaving a controller answers HTTP 500 {"state":false,"message":..}.
package com.alrania.base.conf;

import com.alrania.base.model.CommonResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestControllerAdvice
public class PlatformExceptionHandler {
    private static final Logger LOG = LoggerFactory.getLogger(PlatformExceptionHandler.class);

    @ExceptionHandler(Exception.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public CommonResult<String> handle(Exception e) {
        LOG.warn("request failed", e);
        return new CommonResult<>(false, e.getMessage());
    }
}
