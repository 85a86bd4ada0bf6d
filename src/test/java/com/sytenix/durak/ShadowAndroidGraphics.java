// Stands in for the phone's GPU: Robolectric has no EGL to ask, so libGDX's check for
// OpenGL ES 2.0 answers yes, and the Android launcher can be created under Robolectric.
package com.sytenix.durak;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
