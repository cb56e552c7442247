/*
 * Manages app files on local storage: it deletes files or directory trees, writes a Bitmap out as
 * a PNG, downloads a remote package with resume support, and places .nomedia markers in two
 * external-storage folders. The download method blocks on network reads, and every change to the
 * DownloadItemView goes through Runnables posted to the supplied Handler. Between chunks it reads
 * the view's status and stop flag, so changing either one ends the copy loop. The view's status is
 * set to 2 when the file is complete and to 4 when an exception is caught, and the loop only
 * continues while status is 1.
 */
package cn.com.zalvidor.android.LeziyouNew.common;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import cn.com.zalvidor.android.LeziyouNew.itemView.DownloadItemView;
import cn.net.torsalix.android.api.common.BaseFileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

public class FileUtil extends BaseFileUtil {
	/**
	 * These formatters are shared by every progress update: one decimal place for KB and MB sizes
	 * (1572864 bytes gives "1.5MB"), and whole numbers for percentages.
	 */
	private static DecimalFormat decimalFormat=new DecimalFormat("0.0");
	private static DecimalFormat intDecimalFormat=new DecimalFormat("0");

    /**
     * 删除文件或目录（包括目录下的所有文件）
     * @param file
     */
    public static void deleteFile(File file){
	    // Directory contents are deleted depth-first before the final delete below, because a
	    // non-empty directory cannot be removed. A path that does not exist only prints a message.
	    if(file.exists()){
	    	if(file.isFile()){
	    		file.delete();
	    	}else if(file.isDirectory()){
	    		File files[]=file.listFiles();
		    	for (int i=0;i<files.length;i++){
		    		FileUtil.deleteFile(files[i]);
		    	}
	    	}
	    	file.delete();
	    }else{
	    	System.out.println("删除的文件不存在！"+"\n");
	    }
    }
    /**
     * Bitmap转换为File
     * @param mBitmap
     * @param f
     * @return
     */
    public static File bitmapToFile(Bitmap mBitmap,File f){
		// The argument itself is returned whether or not the write succeeded. PNG is lossless, so
		// the quality value 100 has no effect on the output.
		try {
			f.createNewFile();
			FileOutputStream fOut = null;
			fOut = new FileOutputStream(f);
			mBitmap.compress(Bitmap.CompressFormat.PNG,100, fOut);
			fOut.flush();
			fOut.close(); 
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return f;
	}

	/**
	 * Resumes from the local file's length when it is shorter than the remote size. When the sizes
	 * already match, it posts status 2 and returns without downloading. Otherwise it writes from
	 * offset 0. Exceptions thrown inside are caught here and reported as status 4.
	 */
	public static void downloadForCityContinueOrPause(final String Url,
			final DownloadItemView itemView,final Handler handler)
			throws Exception {
		Log.w("Url", Url);
		InputStream input = null;
		RandomAccessFile savedFile = null;
		/**
		 * 判斷url是否含有\ 如果含有\ 則換成 /
		 */
		String u = Url.replace("\\", "/");
		long nPos = 0L;
		long localSize = 0L;
		try {
			// 本地沒有完整數據的時候，從網絡上下載到本地
			String filePath = PathManager.getPackPath(u);
			File file = new File(filePath);
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			} else {
				localSize = file.length();
			}
			// getRemoteFileSize returns an int, so the total size, the bytes on disk and the
			// progress values are all handled as ints from here on.
			final int totalSize = getRemoteFileSize(u);
			// Example: with 300 bytes on disk and a remote size of 1000, the transfer resumes at
			// offset 300. A newly created, empty file starts at 0.
			if (localSize < totalSize && localSize != 0) {
				Log.w("downLoad", "文件續傳");
				nPos = localSize;
			} else if (localSize == totalSize) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						itemView.setStatus(2);
					}
				});
				return;
			}
			final URL url = new URL(u); // 资源路径
			HttpURLConnection httpConnection = (HttpURLConnection) url
					.openConnection();
			// 设置User-Agent
			httpConnection.setRequestProperty("User-Agent", "NetFox");
			// 设置断点续传的开始位置
			httpConnection.setRequestProperty("RANGE", "bytes=" + nPos + "-");
			// 获得输入流
			input = httpConnection.getInputStream();
			// Without a 206 Partial Content reply, the body is the whole file, so writing and
			// progress counting both restart from 0.
			if (nPos > 0 && httpConnection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
				// 服务器未按范围返回，从头写入完整内容
				nPos = 0L;
				localSize = 0L;
			}
			savedFile = new RandomAccessFile(filePath, "rw");
			Log.w("totalsize", String.valueOf(totalSize));
			// zai is the byte count already on disk, used only for the first size and progress
			// display.
			final int zai = (int) (localSize);
			if (itemView != null) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (totalSize > 1024 * 1024) {
							Double tSize = totalSize / 1024.0 / 1024.0;
							itemView.getSize().setText(
									decimalFormat.format(tSize) + "MB");
						} else if (totalSize < 1024 * 1024 && totalSize > 1024) {
							Double tSize = totalSize / 1024.0;
							itemView.getSize().setText(
									decimalFormat.format(tSize) + "KB");
						} else {
							itemView.getSize().setText(totalSize + "B");
						}
						if (zai > 1024 * 1024) {
							Double tSize = zai / 1024.0 / 1024.0;
							itemView.getDownloadSize().setText(
									decimalFormat.format(tSize) + "MB");
						} else if (zai < 1024 * 1024 && zai > 1024) {
							Double tSize = zai / 1024.0;
							itemView.getDownloadSize().setText(
									decimalFormat.format(tSize) + "KB");
						} else {
							itemView.getDownloadSize().setText(zai + "B");
						}

						// Example: zai 512 of totalSize 2048 gives 0.25, which is shown as "25%".
						Double tvPro = Double.valueOf(String.valueOf(zai))
								/ Double.valueOf(totalSize);
						itemView.getTvProgress().setText(
								intDecimalFormat.format(tvPro * 100) + "%");
						itemView.getProgressBar().setMax(
								Integer.valueOf(totalSize));
						itemView.getProgressBar().setProgress(
								Integer.valueOf(zai));
					}
				});
			}
			/**
			 * 把數據包存在本地文件中
			 */
			savedFile.seek(nPos);
			byte b[] = new byte[1024];
			int nRead;
			// From here nPos counts all bytes in the file, starting from the resumed length, so
			// progress is measured against totalSize for the whole file.
			nPos = localSize;
			int i = 0;
			// 状态为1（下载中）且未停止时继续读取
			while ((nRead = input.read(b, 0, 1024)) > 0
					&& (itemView.getStatus() == 1)
					&& !(itemView.isStop())) {
				savedFile.write(b, 0, nRead);
				nPos += nRead; // nPos为已写入的总字节数
				i++;
				final int pro = (int) (nPos);
				// The UI is updated only after every second chunk of up to 1024 bytes, which
				// limits how many Runnables are posted.
				if (i % 2 == 0) {
					if (itemView != null) {
						handler.post(new Runnable() {

							@Override
							public void run() {
								itemView.getProgressBar().setProgress(pro);
								Double tvPro = Double.valueOf(String.valueOf(pro))
										/ Double.valueOf(totalSize);
								itemView.getTvProgress().setText(
										intDecimalFormat.format(tvPro * 100) + "%");

								if (pro > 1024 * 1024) {
									Double tSize = pro / 1024.0 / 1024.0;
									itemView.getDownloadSize().setText(
											decimalFormat.format(tSize) + "MB");
								} else if (pro < 1024 * 1024 && pro > 1024) {
									Double tSize = pro / 1024.0;
									itemView.getDownloadSize().setText(
											decimalFormat.format(tSize) + "KB");
								} else {
									itemView.getDownloadSize().setText(pro + "B");
								}
							}
						});

					}
				}
			}
			// Status 2 is posted when the loop ends, unless the view's status has meanwhile become
			// 0 or 3.
			if (itemView != null
					&& itemView.getStatus() != 0
					&& itemView.getStatus() != 3) {
				handler.post(new Runnable() {

					@Override
					public void run() {
						itemView.setStatus(2);

					}
				});
			}
		} catch (final Exception e) {
			if (itemView != null) {
				handler.post(new Runnable() {

					@Override
					public void run() {
						itemView.setStatus(4);
					}
				});
			}
			e.printStackTrace();
		} finally {
			// Both streams are closed here on every path, including the early return for a file
			// that is already complete.
			try {
				if (input != null)
					input.close();
				if (savedFile != null)
					savedFile.close();

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}
	public static void createNomediaFile() {
    	
        // Each of the two fixed folders at the external-storage root gets an empty .nomedia file,
        // which tells the Android media scanner to skip that folder.
        String pathstr1=Environment.getExternalStorageDirectory() + File.separator+"zalvidor"; 
        String pathstr2=Environment.getExternalStorageDirectory() + File.separator+"zjsyxy_map"; 
       
        createNomediaFileUtil(pathstr1);
        createNomediaFileUtil(pathstr2);
	}
	 /**
	  * When the directory is missing, mkdir creates only that last level, so its parent must
	  * already exist, and then the marker is created. An existing .nomedia file is left as it is.
	  */
	 private static void createNomediaFileUtil(String pathstr) {
			 String  path = pathstr+ File.separator+".nomedia";
		     /*将字符路径转换成File类型*/
		     File file=new File(pathstr);
		     /*如果该目录已经存在，则仅在该目录下创建.nomedia*/
		     if(file.exists()){
		     /*创建.nomedia文件*/
		     File file2 = new File(path);
		     if(!file2.exists())
		     try { 
		    	 //创建.nomedia文件
		     file2.createNewFile(); 
		     } catch (IOException e) {
		     e.printStackTrace();
		     } 
		     }
		     /*如果目录不存在*/
		     else{
		     /*创建不存在的目录*/
		     File filedir=new File(pathstr);
		     filedir.mkdir();
		     /*再创建.nomedia文件*/
		     File file3 = new File(path);
		     try { 
		     file3.createNewFile(); 
		     } catch (IOException e) {
		     e.printStackTrace();
		     } 
		     }
		     }

}
