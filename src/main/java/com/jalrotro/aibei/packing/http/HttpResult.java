package com.jalrotro.aibei.packing.http;

/**
 * Reply envelope of the pack API: {"success": true, "result": ...} or
 * {"success": false, "error": {"code": ..., "reason": ...}}.
 */
public class HttpResult<T> {
    private boolean success;
    private T result;
    private HttpErrorResult error;

    public boolean isSuccess() {
        return success;
    }

    public T getResult() {
        return result;
    }

    public HttpErrorResult getError() {
        return error;
    }

    /**
     * Not static, so callers can name it as HttpResult<Object>.HttpErrorResult.
     */
    public class HttpErrorResult {
        private String code;
        private String reason;

        public String getCode() {
            return code;
        }

        public String getReason() {
            return reason;
        }
    }
}
