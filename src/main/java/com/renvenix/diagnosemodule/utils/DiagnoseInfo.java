/*
 * Holds the make, model, year, engine and VIN of the next vehicle in one instance that every
 * caller shares through getInstance.
 */
package com.renvenix.diagnosemodule.utils;

/**
 * The vehicle the diagnosis engine is to diagnose next.
 */
public class DiagnoseInfo {

    /**
     * Built when the class loads, so getInstance never returns null.
     */
    private static final DiagnoseInfo INSTANCE = new DiagnoseInfo();
    private String make;
    private String model;
    private String year;
    private String engine;
    private String vin;

    public static DiagnoseInfo getInstance() {
        return INSTANCE;
    }

    /**
     * Sets all five fields back to null, so values from the previous vehicle do not carry over to
     * the next one.
     */
    public void clear() {
        make = null;
        model = null;
        year = null;
        engine = null;
        vin = null;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
