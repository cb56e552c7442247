// Stand-in for PanoramaGL's panorama kinds.
package com.android.panoramagl.enumeration;

public enum PLViewType {
	PLViewTypeCubeFaces
}
