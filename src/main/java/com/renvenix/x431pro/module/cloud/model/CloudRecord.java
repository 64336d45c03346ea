/*
 * Gson-filled model of one cloud diagnosis record; the snake_case field names match the JSON keys,
 * and the getters only read them back.
 */
package com.renvenix.x431pro.module.cloud.model;

import com.renvenix.x431pro.module.base.BaseModel;

/**
 * A diagnosis record of the cloud; test_time is in seconds.
 */
public class CloudRecord extends BaseModel {

    /**
     * String fields stay null whenever the JSON leaves the key out.
     */
    private String car_series;
    private String vin;
    private String plate_num;
    private String vehicleuid;
    private String car_type;
    private String car_sub_type;
    private String car_engine_num;
    private String car_producing_year;
    private String app_ver;
    private String diagnose_soft_ver;
    private String product_url;
    private String menu_url;
    /**
     * Seconds, not milliseconds: multiply by 1000 before passing it to Date or other millisecond
     * APIs, so 1000 becomes 1000000; a missing key leaves 0.
     */
    private long test_time;
    private String mileage;
    /**
     * Left at 0 when the JSON has no flag key.
     */
    private int flag;
    /**
     * Faults grouped by system; null when the JSON has no fault_code object.
     */
    private FaultCodeInfo fault_code;
    private String plate_num_url;

    public String getCar_series() {
        return car_series;
    }

    public String getVin() {
        return vin;
    }

    public String getPlate_num() {
        return plate_num;
    }

    public String getVehicleuid() {
        return vehicleuid;
    }

    public String getCar_type() {
        return car_type;
    }

    public String getCar_sub_type() {
        return car_sub_type;
    }

    public String getCar_engine_num() {
        return car_engine_num;
    }

    public String getCar_producing_year() {
        return car_producing_year;
    }

    public String getApp_ver() {
        return app_ver;
    }

    public String getDiagnose_soft_ver() {
        return diagnose_soft_ver;
    }

    public String getProduct_url() {
        return product_url;
    }

    public String getMenu_url() {
        return menu_url;
    }

    public long getTest_time() {
        return test_time;
    }

    public String getMileage() {
        return mileage;
    }

    public int getFlag() {
        return flag;
    }

    public FaultCodeInfo getFault_code() {
        return fault_code;
    }

    public String getPlate_num_url() {
        return plate_num_url;
    }
}
