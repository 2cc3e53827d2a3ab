// Stand-in for the VisualOn OSMP+ SDK's voSurfaceView (com.visualon.OSMPUtils), which is
// proprietary and not served: a plain SurfaceView that layouts can inflate; nothing is drawn on it.
package com.visualon.OSMPUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class voSurfaceView extends SurfaceView {

    public voSurfaceView(Context context) {
        super(context);
    }

    public voSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public voSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
