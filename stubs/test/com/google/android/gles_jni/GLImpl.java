/*
 * Stand-in for the phone's GL binding (test class path only): the GL calls themselves go to the
 * proxies that standin.Phone installs.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

public class GLImpl implements GL {
}
