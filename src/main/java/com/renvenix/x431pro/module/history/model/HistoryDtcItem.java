/*
 * A mutable holder for one fault code line of a history record. Its plain setters and getters copy
 * nothing and check nothing.
 */
package com.renvenix.x431pro.module.history.model;

import com.renvenix.x431pro.module.base.BaseModel;

/**
 * A fault code line of a history record.
 */
public class HistoryDtcItem extends BaseModel {

    private String DTC;
    private String description;
    private String status;
    private String systemName;
    /**
     * An int flag that reads 0 until set, while the string fields read null.
     */
    private int isShowSystem;

    public String getDTC() {
        return DTC;
    }

    public void setDTC(String DTC) {
        this.DTC = DTC;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public int getIsShowSystem() {
        return isShowSystem;
    }

    public void setIsShowSystem(int isShowSystem) {
        this.isShowSystem = isShowSystem;
    }
}
