// Stand-in for osmdroid's sample-app constants interface; the app only implements it and reads none
// of its constants.
package org.osmdroid.constants;

public interface OpenStreetMapConstants {
}
