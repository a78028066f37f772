package com.telmero.mcop.entity;

import com.telmero.libcommon.model.DaoEntity.IMCompanyEntity;

/** 公司增量 (/api/.../diff/{time}) */
public class CompanyListEntity extends ImListEntity<IMCompanyEntity> {
}
