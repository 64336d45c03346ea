/*
 * A report system's name and its fault codes, parceled as the name followed by a typed DtcInfo
 * list. The constructor keeps the caller's list itself, not a copy, so later changes to that list
 * show through getDtcs.
 */
package com.renvenix.x431pro.module.report.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A system of a report with its fault codes.
 */
public class SystemInfo implements Parcelable {

    private final String system;
    private final List<DtcInfo> dtcs;

    public SystemInfo(String system, List<DtcInfo> dtcs) {
        this.system = system;
        this.dtcs = dtcs;
    }

    public String getSystem() {
        return system;
    }

    public List<DtcInfo> getDtcs() {
        return dtcs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(system);
        // Each DtcInfo writes itself. A null list is written as a marker and read back as null by
        // createTypedArrayList.
        out.writeTypedList(dtcs);
    }

    public static final Creator<SystemInfo> CREATOR = new Creator<SystemInfo>() {
        @Override
        public SystemInfo createFromParcel(Parcel in) {
            return new SystemInfo(in.readString(), in.createTypedArrayList(DtcInfo.CREATOR));
        }

        @Override
        public SystemInfo[] newArray(int size) {
            return new SystemInfo[size];
        }
    };
}
