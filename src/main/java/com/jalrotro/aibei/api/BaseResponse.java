package com.jalrotro.aibei.api;

/**
 * Reply envelope of every endpoint: {"success": true, "result": ...} or
 * {"success": false, "error": {"code": ..., "reason": ...}}. Subclasses (SmsCodeBean,
 * RegisterCodeBean) add their own fields, so the names here must not repeat theirs.
 */
public class BaseResponse<T> {
    private boolean success;
    private T result;
    private Error error;

    public boolean isSuccess() {
        return success;
    }

    public T getResult() {
        return result;
    }

    public Error getError() {
        return error;
    }

    public static class Error {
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
