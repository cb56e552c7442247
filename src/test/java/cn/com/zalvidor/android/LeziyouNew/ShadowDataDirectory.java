package cn.com.zalvidor.android.LeziyouNew;

import android.os.Environment;

import java.io.File;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Host glue, not app code: the device's /data (PathManager's database and, without external
 * storage, its file cache) lies in the test's temp dir instead of this machine's /data.
 */
@Implements(Environment.class)
public class ShadowDataDirectory extends ShadowEnvironment {

	@Implementation
	protected static File getDataDirectory() {
		return RuntimeEnvironment.getTempDirectory().createIfNotExists("data").toFile();
	}
}
