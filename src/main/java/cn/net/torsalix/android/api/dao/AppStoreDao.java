package cn.net.torsalix.android.api.dao;

import cn.net.torsalix.android.api.domain.AppStore;

public interface AppStoreDao extends ZalvidorBaseDao<AppStore, Long> {
}
