/*
 * Pairs a multipart file body with a separate part name, which getName returns.
 */
package cn.net.torsalix.android.api.protocol.http;

import java.io.File;

import org.apache.http.entity.mime.content.FileBody;

/**
 * A file part with the name it is sent under.
 */
public class UploadFile extends FileBody {

	private String name;

	public UploadFile(String name, File file) {
		super(file);
		this.name = name;
	}

	public UploadFile(String name, File file, String mimeType, String charset) {
		super(file, mimeType, charset);
		this.name = name;
	}

	/**
	 * filename is the file name that FileBody reports for the part, and it can differ from name.
	 */
	public UploadFile(String name, File file, String filename, String mimeType, String charset) {
		super(file, filename, mimeType, charset);
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
