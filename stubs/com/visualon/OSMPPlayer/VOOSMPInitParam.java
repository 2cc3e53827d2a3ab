// Stand-in for the VisualOn OSMP+ SDK's VOOSMPInitParam (com.visualon.OSMPPlayer), which is
// proprietary and not served: the two values the app sets before init.
package com.visualon.OSMPPlayer;

import android.content.Context;

public class VOOSMPInitParam {
    private Context context;
    private String libraryPath;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getLibraryPath() {
        return libraryPath;
    }

    public void setLibraryPath(String libraryPath) {
        this.libraryPath = libraryPath;
    }
}
