/*
 * Lets greenDAO keep a list of IMOrgRelationshipEntity.Path in one String column. When writing,
 * convertToDatabaseValue turns the list into text through JsonUtils.toJson, and when reading,
 * convertToEntityProperty rebuilds the list with JsonUtils.GsonToList.
 */
package com.telmero.libcommon.model.DaoEntity.DaoConverter;

import com.telmero.libcommon.model.DaoEntity.IMOrgRelationshipEntity;
import com.telmero.libutils.JsonUtils;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class IMOrgRelationshipPathConverter implements PropertyConverter<List<IMOrgRelationshipEntity.Path>, String> {

    @Override
    public List<IMOrgRelationshipEntity.Path> convertToEntityProperty(String databaseValue) {
        return JsonUtils.GsonToList(databaseValue,IMOrgRelationshipEntity.Path.class);
    }

    @Override
    public String convertToDatabaseValue(List<IMOrgRelationshipEntity.Path> entityProperty) {
        return JsonUtils.toJson(entityProperty);
    }
}
