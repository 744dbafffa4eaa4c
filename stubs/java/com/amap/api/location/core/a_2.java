// Stand-in for AMap location's AMapLocException: the error code of a location answer (0 = fix).
package com.amap.api.location.core;

public class a_2 {

    private final int code;
    private final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** error message, "success" for a fix */
    public String a() {
        return message;
    }

    /** error code, 0 for a fix */
    public int b() {
        return code;
    }
}
