/*
 * Pairs a display name with an int icon value for one settings row. Both are set by the only
 * constructor and can be changed later through the setters.
 */
package com.telmero.mcop.entity;

public class UserSettingEntity {
   private String itemName;
   private int itemIco;

   public  UserSettingEntity(String itemName,int itemIco){
        this.itemName=itemName;
        this.itemIco=itemIco;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemIco() {
        return itemIco;
    }

    public void setItemIco(int itemIco) {
        this.itemIco = itemIco;
    }
}
