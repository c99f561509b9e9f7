/*
 * Holds a user's business profile, keyed by an integer id and a username. It covers personal
 * address lines and pincode, company name, company address lines and pincode, GST number and
 * transport details. Every field is set once in the constructor and exposed only through getters.
 */
package com.ralvatec.choco;

public class BusinessData {

    private int id;
    /**
     * Every value is a string, including the pincodes and GST, so leading zeros and letters are
     * kept as given.
     */
    private String username,add1,add2,add3,pin,company,comadd1,comadd2,comadd3,compin,gst,transportnum,transportdetail;

    /**
     * The order of the fourteen parameters matters: most are strings, so swapping two of them
     * still compiles and silently stores values in the wrong fields.
     */
    public BusinessData(int id, String username, String add1, String add2, String add3, String pin,String company, String comadd1, String comadd2, String comadd3, String compin, String gst, String transportnum,String transportdetail ) {
        this.id = id;
        this.username = username;
        this.add1 = add1;
        this.add3 = add3;
        this.add2 = add2;
        this.pin = pin;
        this.company = company;
        this.comadd1 = comadd1;
        this.comadd2 = comadd2;
        this.comadd3 = comadd3;
        this.compin = compin;
        this.gst = gst;
        this.transportnum = transportnum;
        this.transportdetail = transportdetail;
    }

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getComadd1() {
        return comadd1;
    }

    public String getCompany() {
        return company;
    }

    public String getAdd1() {
        return add1;
    }

    public String getAdd2() {
        return add2;
    }

    public String getAdd3() {
        return add3;
    }

    public String getComadd2() {
        return comadd2;
    }

    public String getComadd3() {
        return comadd3;
    }

    public String getCompin() {
        return compin;
    }

    public String getGst() {
        return gst;
    }

    public String getPin() {
        return pin;
    }

    public String getTransportdetail() {
        return transportdetail;
    }

    public String getTransportnum() {
        return transportnum;
    }
}
