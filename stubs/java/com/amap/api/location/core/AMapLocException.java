// Stand-in for AMap location's AMapLocException: the error code of a location answer (0 = fix).
package com.amap.api.location.core;

public class AMapLocException {

    private final int code;
    private final String message;

    public AMapLocException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** "success" for a fix */
    public String getErrorMessage() {
        return message;
    }

    /** 0 for a fix */
    public int getErrorCode() {
        return code;
    }
}
