package cn.com.zalvidor.android.LeziyouNew;

import android.app.Application;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Host glue, not app code: the device's /data (PathManager's database and, without external
 * storage, its file cache) lies in the test's temp dir instead of this machine's /data, and its
 * data/<package> is the app's own data dir, so the database PathManager names is the one opened.
 */
@Implements(Environment.class)
public class ShadowDataDirectory extends ShadowEnvironment {

	@Implementation
	protected static synchronized File getDataDirectory() {
		Path data = RuntimeEnvironment.getTempDirectory().createIfNotExists("data");
		Application app = RuntimeEnvironment.getApplication();
		Path own = data.resolve("data").resolve(app.getPackageName());
		try {
			if (!Files.exists(own, LinkOption.NOFOLLOW_LINKS)) {
				Files.createDirectories(own.getParent());
				Files.createSymbolicLink(own, app.getDataDir().toPath());
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return data.toFile();
	}
}
