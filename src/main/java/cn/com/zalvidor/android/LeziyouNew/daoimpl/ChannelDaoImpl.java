/*
 * Reads the channels under one parent, together with their document text, through a raw SQL join.
 * Each row is mapped by column position into a Channel, and the rows are collected into a list.
 */
package cn.com.zalvidor.android.LeziyouNew.daoimpl;

import cn.com.zalvidor.android.LeziyouNew.dao.ChannelDao;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.net.torsalix.android.api.daoimpl.ZalvidorBaseDaoImpl;

import android.util.Log;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChannelDaoImpl extends ZalvidorBaseDaoImpl<Channel, Long> implements
		ChannelDao {

	public ChannelDaoImpl(Class<Channel> dataClass) throws SQLException {
		super(dataClass);
	}

	public ChannelDaoImpl(ConnectionSource connectionSource,
			Class<Channel> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public ChannelDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<Channel> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

	@Override
	public List<Channel> getChannelListWithDoc(Long pid) throws SQLException {
		// The SQL is built by concatenation, with the pid value appended directly after T1.PID=.
		// Only valid, published channels whose documents are also published are kept, ordered by
		// OrderID.
		StringBuffer sql = new StringBuffer();
		sql.append("Select T1.channelName name,T1.ID id,T1.docId docID,T2.content intro,");
		sql.append("T1.CLIENTICON img ,T1.ChannelTYpe channelType,T1.ChannelCode channelCode,T1.OPerateCode operateCode ");
		sql.append("from SM_T_CHANNEL T1 INNER  JOIN SM_T_DOC T2 On T1.DOCID=T2.ID AND T1.PID=");
		sql.append(pid);
		sql.append(" AND T1.isvalid=1 AND T1.isPub=1 AND T2.ispub=1 ");
		sql.append("order BY T1.OrderID");
		// Writes the full SQL to the Android log at warning level on every call.
		Log.w("sql___", sql.toString());
		List<Channel> channels = new ArrayList<Channel>();
		// The mapper reads columns by index, so it depends on the order of the select list: 0
		// name, 1 id, 2 docId, 3 intro, 4 icon, 5 type, 6 channel code, 7 operate code.
		GenericRawResults<Channel> rawResults = this.queryRaw(sql.toString(),
				new RawRowMapper<Channel>() {
					@Override
					public Channel mapRow(String[] columnNames,
							String[] resultColumns) throws SQLException {
						Channel channel = new Channel();
						channel.setChannelName(resultColumns[0]);
						// The id and docId columns are parsed only when their text is non-empty.
						// Otherwise they stay unset on the Channel.
						if (!AppMethod.isEmpty(resultColumns[1]))
							channel.setId(Long.valueOf(resultColumns[1]));
						if (!AppMethod.isEmpty(resultColumns[2]))
							channel.setDocId(Long.valueOf(resultColumns[2]));
						channel.setDocIntro(resultColumns[3]);
						channel.setClientIcon(resultColumns[4]);
						channel.setChannelType(resultColumns[5]);
						channel.setChannelCode(resultColumns[6]);
						channel.setOperateCode(resultColumns[7]);
						return channel;
					}
				});

		// Copies the raw results into the list through their iterator, then closes them. With no
		// matching rows the method returns an empty list, not null.
		Iterator<Channel> iterator = rawResults.iterator();
		while (iterator.hasNext()) {
			Channel channel = iterator.next();
			channels.add(channel);
		}
		rawResults.close();
		return channels;
	}

}
