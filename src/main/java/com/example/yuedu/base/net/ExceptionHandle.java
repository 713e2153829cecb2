/*
 * Maps any failure from a request chain to a ResponseThrowable that holds a numeric code and
 * display text. Server errors keep the server's code and msg. HTTP errors keep their status code.
 * Local failures get the codes 1000 to 1003. The original exception is kept as the cause.
 */
package com.example.yuedu.base.net;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * 把请求异常转换为错误码和可读的提示
 */
public class ExceptionHandle {

    private static final int UNKNOWN = 1000;
    private static final int PARSE_ERROR = 1001;
    private static final int NETWORK_ERROR = 1002;
    private static final int TIMEOUT_ERROR = 1003;

    public static ResponseThrowable handleException(Throwable e) {
        // Order matters: SocketTimeoutException is a subclass of IOException, so it must be tested
        // first, or a timeout would show "network connection failed". Example: a read timeout
        // matches the timeout branch and gets code 1003.
        if (e instanceof ServerException) {
            ServerException se = (ServerException) e;
            return new ResponseThrowable(e, se.code, se.msg);
        } else if (e instanceof HttpException) {
            // The code here is the HTTP status, for example 404 or 500, not one of the local
            // 1000-range codes.
            return new ResponseThrowable(e, ((HttpException) e).code(), "网络错误");
        } else if (e instanceof JsonParseException) {
            return new ResponseThrowable(e, PARSE_ERROR, "解析错误");
        } else if (e instanceof SocketTimeoutException) {
            return new ResponseThrowable(e, TIMEOUT_ERROR, "网络连接超时");
        } else if (e instanceof IOException) {
            return new ResponseThrowable(e, NETWORK_ERROR, "网络连接失败");
        }
        // Anything unmatched, such as an unexpected RuntimeException, gets code 1000.
        return new ResponseThrowable(e, UNKNOWN, "未知错误");
    }

    public static class ResponseThrowable extends Exception {
        public int code;
        /**
         * This public field is separate from Throwable.getMessage(). Built with a cause,
         * getMessage() returns the cause's text, so callers read this field instead.
         */
        public String message;

        public ResponseThrowable(Throwable throwable, int code, String message) {
            super(throwable);
            this.code = code;
            this.message = message;
        }
    }

    /**
     * 服务器返回的错误（code 不为成功）
     */
    public static class ServerException extends RuntimeException {
        public int code;
        public String msg;

        public ServerException(int code, String msg) {
            super(msg);
            this.code = code;
            this.msg = msg;
        }
    }
}
