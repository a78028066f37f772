/*
 * Models one node of a browsable contact tree that a multi-type list adapter can render directly.
 * getItemType hands the adapter memberType, so one field decides both what the node is and which
 * layout draws it. Children hang off the public list, and isExpand records whether they are shown;
 * nothing here keeps the flag and the list in step.
 */
package com.telmero.libcommon.model.DaoEntity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the organisation tree, built from a relationship and its staff, department or company
 * row (not a table). memberType is also the adapter's item type: 0 staff, 1 department, 2 company.
 */
public class IMContactEntity implements MultiItemEntity {
    private String id;
    private String name;
    private String fullName;
    private int memberCount;
    /**
     * Must be set before the node reaches the adapter, since getItemType reads it on every call;
     * changing it later changes which layout the adapter picks for the node.
     */
    private int memberType;
    private String portraitUrl;
    private String dutyName;
    private int isExecutive;
    /**
     * Starts false; setExpand only flips the flag and never loads or clears the child list.
     */
    private boolean isExpand;
    /** Loaded children; a public field because callers read it as iMContactEntityList. */
    public List<IMContactEntity> iMContactEntityList = new ArrayList<>();

    @Override
    public int getItemType() {
        return memberType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getDutyName() {
        return dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public int getIsExecutive() {
        return isExecutive;
    }

    public void setIsExecutive(int isExecutive) {
        this.isExecutive = isExecutive;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
