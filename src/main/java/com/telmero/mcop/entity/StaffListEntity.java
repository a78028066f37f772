package com.telmero.mcop.entity;

import com.telmero.libcommon.model.DaoEntity.IMStaffEntity;

/** 员工增量 (/api/.../diff/{time}) */
public class StaffListEntity extends ImListEntity<IMStaffEntity> {
}
