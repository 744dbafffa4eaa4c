// Adapter: the app's obfuscated name for nineoldandroids' Animator, here over android.animation.
package com.c.a;

public abstract class a_2 {
}
