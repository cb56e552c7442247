package cn.net.torsalix.android.api.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The server's last sync date for one sync key (url plus its filters).
 */
@DatabaseTable(tableName = "TB_UPDATECONNECT")
public class UpdateConnect {
	@DatabaseField(generatedId = true)
	private Long id;
	@DatabaseField
	private String connectUrl;
	@DatabaseField
	private String updateDate;

	public void setConnectUrl(String connectUrl) {
		this.connectUrl = connectUrl;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
}
