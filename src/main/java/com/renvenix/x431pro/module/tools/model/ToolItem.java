/*
 * A mutable tools list entry holding resource ids for its picture and title, which read 0 until
 * set. It also holds the package and class names of the activity to open, which read null until
 * set. Nothing here checks that the ids exist or that the app is installed.
 */
package com.renvenix.x431pro.module.tools.model;

import com.renvenix.x431pro.module.base.BaseModel;

/**
 * An entry of the tools list: its picture and title, and the app activity it opens.
 */
public class ToolItem extends BaseModel {

    private int imageResid;
    private int titleResid;
    private String pkgeName;
    private String clsName;

    public int getImageResid() {
        return imageResid;
    }

    public void setImageResid(int imageResid) {
        this.imageResid = imageResid;
    }

    public int getTitleResid() {
        return titleResid;
    }

    public void setTitleResid(int titleResid) {
        this.titleResid = titleResid;
    }

    public String getPkgeName() {
        return pkgeName;
    }

    public void setPkgeName(String pkgeName) {
        this.pkgeName = pkgeName;
    }

    public String getClsName() {
        return clsName;
    }

    public void setClsName(String clsName) {
        this.clsName = clsName;
    }
}
