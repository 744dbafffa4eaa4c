// Adapter: the app's obfuscated name for nineoldandroids' ViewHelper, over the View setters.
package com.c.c;

import android.view.View;

public final class a_2 {

    private a_2() {
    }

    public static void a(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public static void b(View view, float translationY) {
        view.setTranslationY(translationY);
    }
}
