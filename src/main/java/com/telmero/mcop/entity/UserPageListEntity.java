/*
 * Holds a list of app entries in data, stored and returned as given and null until set.
 */
package com.telmero.mcop.entity;

import com.telmero.libcommon.model.DaoEntity.AppListDTO;

import java.util.List;

public class UserPageListEntity {

    private List<AppListDTO> data;

    public List<AppListDTO> getData() {
        return data;
    }

    public void setData(List<AppListDTO> data) {
        this.data = data;
    }
}
