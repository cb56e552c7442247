// Stand-in for osmdroid's sample list screen, opened from the map menu: an empty screen.
package org.osmdroid.samples;

import android.app.Activity;

public class SampleLoader extends Activity {
}
