/*
 * Holds a brand name and a brand image value, both fixed at construction.
 */
package com.ralvatec.choco;

public class BrandData {

    private String BName,BImg;

    public BrandData(String bName, String bImg) {
        BName = bName;
        BImg = bImg;
    }

    public String getBName() {
        return BName;
    }

    public String getBImg() {
        return BImg;
    }



}
