/*
 * Keeps the band settings as a single DEVICE_INFO row, converting between BraceletInfo and
 * DeviceInfo through DeviceInfoMapper.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import com.dravoro.app.SportBracelet.data.model.BraceletInfo;
import com.dravoro.app.SportBracelet.data.repo.greenDao.mapping.DeviceInfoMapper;

import java.util.List;

/**
 * The one stored row of the band settings.
 */
public class DeviceInfoGreenDaoRepository extends GreenDaoRepository<BraceletInfo, DeviceInfo> {

    DeviceInfoGreenDaoRepository(DeviceInfoDao dao) {
        super(dao, new DeviceInfoMapper());
    }

    /** The stored row; one with default values is stored first when there is none. */
    public BraceletInfo getEntity() {
        // Reads at most one row and ignores any others; when the table is empty, a default object
        // is saved first so the next call finds it.
        List<DeviceInfo> rows = dao.queryBuilder().limit(1).list();
        if (rows.isEmpty()) {
            BraceletInfo entity = BraceletInfo.create();
            save(entity);
            return entity;
        }
        return mapper.fromDbEntity(rows.get(0));
    }

    public void save(BraceletInfo entity) {
        // insertOrReplace returns the row id, and that id is written back to the BraceletInfo that
        // was passed in.
        entity.setId(Long.valueOf(dao.insertOrReplace(mapper.toDbEntity(entity))));
    }
}
