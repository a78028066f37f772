package com.telmero.mcop.entity;

/** The signed-in user: the same entity as libcommon's, under the name some app files import. */
public class LocalUserEntity extends com.telmero.libcommon.model.LocalUserEntity {
}
