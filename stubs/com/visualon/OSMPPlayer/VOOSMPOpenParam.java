// Stand-in for the VisualOn OSMP+ SDK's VOOSMPOpenParam (com.visualon.OSMPPlayer), which is
// proprietary and not served: the app opens sources with default parameters, so it holds none.
package com.visualon.OSMPPlayer;

public class VOOSMPOpenParam {
}
