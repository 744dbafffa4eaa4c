// Stand-in for the tag manager (Google Tag Manager container loader): loading a container does nothing.
package com.f.a;

public final class b_2 {

    private b_2() {
    }

    public static void a(String containerId) {
    }
}
