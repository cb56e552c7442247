/*
 * Plain bean holding a version string, a description, an isForce flag and a file path; none of the
 * values is checked or parsed here.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

public class SoftManage {
	private String version;
	private String des;
	/**
	 * Boxed Integer, so callers must handle null before comparing it.
	 */
	private Integer isForce;
	private String filePath;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public Integer getIsForce() {
		return isForce;
	}

	public void setIsForce(Integer isForce) {
		this.isForce = isForce;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
