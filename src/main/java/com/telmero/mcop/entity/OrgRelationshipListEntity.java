package com.telmero.mcop.entity;

import com.telmero.libcommon.model.DaoEntity.IMOrgRelationshipEntity;

/** 组织关系增量 (/api/.../diff/{time}) */
public class OrgRelationshipListEntity extends ImListEntity<IMOrgRelationshipEntity> {
}
