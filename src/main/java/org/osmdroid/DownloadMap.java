/*
 * Downloads one URL to a local path. Bytes are first written to a sibling ".temp" file, which is
 * renamed to the target only after the whole stream has been read. A partial download therefore
 * never sits at the final path. main runs one download into a fixed folder.
 */
package org.osmdroid;

import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 下载地图
 * 
 * 
 */
public class DownloadMap {

	public static void main(String[] args) {
		File fileDir = new File("E://xiaoyuan_map//");
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}
		String remoteUrl = "http://cpic2.edushi.com/cn/hz/zh-chs/mappic/png0/-10,170.png";
		// The file name after the last "/" is saved inside fileDir, so the file lands there as
		// "-10,170.png".
		String localPath = new File(fileDir,
				remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1)).getPath();
		try {
			downloadForCache(remoteUrl, localPath);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据url把文件下载到本地
	 * 
	 * @param downloadUrl
	 *            下载路径
	 * @param localFilePath
	 *            本地的保存路径
	 * @throws IOException
	 */
	public static void downloadForCache(String downloadUrl,
			String localFilePath) throws IOException {
		// A null URL returns quietly, with no exception and no file written.
		if (downloadUrl == null) {
			return;
		}
		// Trimming first means surrounding spaces do not reach the URL parser.
		downloadUrl = downloadUrl.trim();

		URL url = new URL(downloadUrl);

		File file = new File(localFilePath);
		Log.w("local", localFilePath + file.exists());
		// Any non-empty file already at the path counts as cached. A zero-length file is
		// downloaded again.
		if (file.exists() && file.isFile() && file.length() > 0) {
			return;
		}

		File tempFile = new File(localFilePath + ".temp");
		InputStream iStream = null;
		FileOutputStream oStream = null;
		try {
			URLConnection conn = url.openConnection();
			conn.setDoOutput(false);
			conn.setDoInput(true);
			conn.connect();

			iStream = conn.getInputStream();
			if (iStream == null) {
				throw new RuntimeException("stream is null");
			}
			if (!tempFile.getParentFile().exists()) {
				tempFile.getParentFile().mkdirs();
			}
			tempFile.createNewFile();
			oStream = new FileOutputStream(tempFile);
			byte[] buffer = new byte[1024];
			int bufferLength;
			while ((bufferLength = iStream.read(buffer)) > 0) {
				oStream.write(buffer, 0, bufferLength);
			}
			oStream.close();
			iStream.close();
			file = new File(localFilePath);
			if (tempFile.renameTo(file)) {
				Log.w("reName", "true");
			}
		} catch (IOException ex) {
			closeQuietly(oStream);
			if (tempFile.exists()) {
				tempFile.delete();
			}
			throw ex;
		} finally {
			closeQuietly(oStream);
			closeQuietly(iStream);
		}

	}

	/**
	 * Skips null and swallows close errors, so the finally block can close both streams even if
	 * one of them fails or is already closed.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException ignored) {
		}
	}

}
