/*
 * Plain bean with no persistence annotations holding an id, a name, a memo, an icon string and a
 * load path string, all set and read as given with no checks.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

public class ReApp {
	private Long id;
	private String name;
	private String memo;
	private String icon;
	private String loadPath;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getLoadPath() {
		return loadPath;
	}

	public void setLoadPath(String loadPath) {
		this.loadPath = loadPath;
	}
}
