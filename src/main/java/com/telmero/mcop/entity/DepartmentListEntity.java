package com.telmero.mcop.entity;

import com.telmero.libcommon.model.DaoEntity.IMDepartmentEntity;

/** 部门增量 (/api/.../diff/{time}) */
public class DepartmentListEntity extends ImListEntity<IMDepartmentEntity> {
}
