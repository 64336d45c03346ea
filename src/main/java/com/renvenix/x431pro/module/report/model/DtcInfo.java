/*
 * An immutable fault code of a report that can cross Android components as a Parcelable.
 * writeToParcel writes the three strings and the int in field order, and CREATOR reads them back
 * in that order into the public constructor.
 */
package com.renvenix.x431pro.module.report.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A fault code of a report; showsystem 0 hides the system names of the report.
 */
public class DtcInfo implements Parcelable {

    private final String dtc;
    private final String description;
    private final String status;
    private final int showsystem;

    public DtcInfo(String dtc, String description, String status, int showsystem) {
        this.dtc = dtc;
        this.description = description;
        this.status = status;
        this.showsystem = showsystem;
    }

    public String getDtc() {
        return dtc;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public int getShowsystem() {
        return showsystem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(dtc);
        out.writeString(description);
        out.writeString(status);
        out.writeInt(showsystem);
    }

    /**
     * Android looks this field up by the name CREATOR, and SystemInfo passes it to
     * createTypedArrayList to rebuild its fault list.
     */
    public static final Creator<DtcInfo> CREATOR = new Creator<DtcInfo>() {
        @Override
        public DtcInfo createFromParcel(Parcel in) {
            // Java evaluates the arguments left to right, so the reads match the write order: dtc,
            // description, status, showsystem.
            return new DtcInfo(in.readString(), in.readString(), in.readString(), in.readInt());
        }

        @Override
        public DtcInfo[] newArray(int size) {
            return new DtcInfo[size];
        }
    };
}
