/*
 * Reports an invalid argument as an ArgHTTPError whose code is always the DATA_ERROR code, paired
 * with the caller's message.
 */
package com.dorrovo.argracesdk.error;

import com.dorrovo.argracesdk.network.ArgHTTPError;

/**
 * 错误无效参数
 */
public class InvalidArgumentError extends ArgHTTPError {

    public InvalidArgumentError(String message){
        super(ErrorType.DATA_ERROR.getErrorCode(), message);
    }
}
