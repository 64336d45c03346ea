/*
 * Holds a diagnosed vehicle's identity, software versions, mileage and its systems with their
 * fault codes, and passes between Android components as a Parcelable. setSysInfo rebuilds the
 * system list from a cloud record's SystemFaultInfo entries, turning each into a report
 * SystemInfo. writeToParcel and the private Parcel constructor must handle the fields in exactly
 * the same order and with the same types, since a Parcel carries no field names.
 */
package com.renvenix.x431pro.module.history.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvenix.x431pro.module.cloud.model.SystemFaultInfo;
import com.renvenix.x431pro.module.report.model.DtcInfo;
import com.renvenix.x431pro.module.report.model.SystemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A diagnosed vehicle as a history record shows it.
 */
public class VehicleInfo implements Parcelable {
    private String mark;
    /**
     * Together with vehicleUID, this is the key under which HistoryDbManager.getVehicleId stores
     * the vehicle.
     */
    private String VIN;
    private String licenseNumber;
    private String vehicleUID;
    private String model;
    private String subModel;
    private String engine;
    private String year;
    private String SN;
    private String vehicleSoftVersion;
    private String diagSoftVersion;
    private String timeStamp;
    private String mileage;
    private String path;
    private int language;
    private String menuPath;
    private int flag;
    private String product_url;
    private String numbDTC;
    private String license_url;
    private String color;
    /**
     * Starts as an empty list, so a vehicle built with the no-argument constructor has no systems
     * rather than null.
     */
    private List<SystemInfo> sysInfo = new ArrayList<SystemInfo>();

    public VehicleInfo() {
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getVehicleUID() {
        return vehicleUID;
    }

    public void setVehicleUID(String vehicleUID) {
        this.vehicleUID = vehicleUID;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSubModel(String subModel) {
        this.subModel = subModel;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public String getVehicleSoftVersion() {
        return vehicleSoftVersion;
    }

    public void setVehicleSoftVersion(String vehicleSoftVersion) {
        this.vehicleSoftVersion = vehicleSoftVersion;
    }

    public String getDiagSoftVersion() {
        return diagSoftVersion;
    }

    public void setDiagSoftVersion(String diagSoftVersion) {
        this.diagSoftVersion = diagSoftVersion;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public String getMenuPath() {
        return menuPath;
    }

    public void setMenuPath(String menuPath) {
        this.menuPath = menuPath;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setProduct_url(String product_url) {
        this.product_url = product_url;
    }

    public String getNumbDTC() {
        return numbDTC;
    }

    public void setNumbDTC(String numbDTC) {
        this.numbDTC = numbDTC;
    }

    public String getLicense_url() {
        return license_url;
    }

    public void setLicense_url(String license_url) {
        this.license_url = license_url;
    }

    public String getColor() {
        return color;
    }

    /**
     * Returns the live list, so a caller that adds to it changes this vehicle.
     */
    public List<SystemInfo> getSysInfo() {
        return sysInfo;
    }

    /**
     * Takes the systems of a cloud record as the report's systems, with their fault codes.
     */
    public void setSysInfo(List<SystemFaultInfo> systems) {
        // A fresh list is made on every call. Earlier systems are dropped, and a list a caller got
        // from getSysInfo before keeps its old content.
        sysInfo = new ArrayList<SystemInfo>();
        // A null argument leaves the vehicle with no systems.
        if (systems == null) {
            return;
        }
        for (SystemFaultInfo system : systems) {
            // Each system gets its own copy of the fault list, empty when the cloud entry has
            // none. Later changes to the cloud record's list therefore do not reach the report.
            List<DtcInfo> dtcs = new ArrayList<DtcInfo>();
            if (system.getDtcs() != null) {
                dtcs.addAll(system.getDtcs());
            }
            sysInfo.add(new SystemInfo(system.getSystem(), dtcs));
        }
    }

    @Override
    public int describeContents() {
        // 0, as no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order here is the read order in VehicleInfo(Parcel). Adding, removing or
        // reordering a field on one side only shifts every later value into the wrong field.
        out.writeString(mark);
        out.writeString(VIN);
        out.writeString(licenseNumber);
        out.writeString(vehicleUID);
        out.writeString(model);
        out.writeString(subModel);
        out.writeString(engine);
        out.writeString(year);
        out.writeString(SN);
        out.writeString(vehicleSoftVersion);
        out.writeString(diagSoftVersion);
        out.writeString(timeStamp);
        out.writeString(mileage);
        out.writeString(path);
        // language and flag are ints among strings, so they need writeInt and readInt at the same
        // positions on both sides.
        out.writeInt(language);
        out.writeString(menuPath);
        out.writeInt(flag);
        out.writeString(product_url);
        out.writeString(numbDTC);
        out.writeString(license_url);
        out.writeString(color);
        // Each SystemInfo writes itself through its own writeToParcel, which in turn writes its
        // DtcInfo list.
        out.writeTypedList(sysInfo);
    }

    /**
     * Private, so that only CREATOR builds a vehicle from a Parcel.
     */
    private VehicleInfo(Parcel in) {
        mark = in.readString();
        VIN = in.readString();
        licenseNumber = in.readString();
        vehicleUID = in.readString();
        model = in.readString();
        subModel = in.readString();
        engine = in.readString();
        year = in.readString();
        SN = in.readString();
        vehicleSoftVersion = in.readString();
        diagSoftVersion = in.readString();
        timeStamp = in.readString();
        mileage = in.readString();
        path = in.readString();
        language = in.readInt();
        menuPath = in.readString();
        flag = in.readInt();
        product_url = in.readString();
        numbDTC = in.readString();
        license_url = in.readString();
        color = in.readString();
        // Rebuilds the systems with SystemInfo.CREATOR, giving a new ArrayList rather than the
        // sender's list.
        sysInfo = in.createTypedArrayList(SystemInfo.CREATOR);
    }

    /**
     * Android finds this field by the name CREATOR to unparcel a VehicleInfo, so it must stay
     * public static and keep that name.
     */
    public static final Creator<VehicleInfo> CREATOR = new Creator<VehicleInfo>() {
        @Override
        public VehicleInfo createFromParcel(Parcel in) {
            return new VehicleInfo(in);
        }

        @Override
        public VehicleInfo[] newArray(int size) {
            // Used by Parcel for arrays of vehicles; the slots start null.
            return new VehicleInfo[size];
        }
    };
}
