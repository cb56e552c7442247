package cn.net.torsalix.android.api.dao;

import cn.net.torsalix.android.api.domain.UpdateConnect;

public interface UpdateConnectDao extends ZalvidorBaseDao<UpdateConnect, Long> {
}
