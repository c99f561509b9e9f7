/*
 * Holds one chocolate list entry: a name, a price and an image location. They are set once in the
 * constructor and read by BrandAllChoco_Adapter through the getters.
 */
package com.ralvatec.choco;

public class BrandAllChoco_Data {

    /**
     * The price is kept as text and shown exactly as given.
     */
    private String brand_all_choco_name, brand_all_choco_price, brand_all_choco_img;

    public BrandAllChoco_Data(String brand_all_choco_name, String brand_all_choco_price, String brand_all_choco_img) {
        this.brand_all_choco_name = brand_all_choco_name;
        this.brand_all_choco_price = brand_all_choco_price;
        this.brand_all_choco_img = brand_all_choco_img;
    }

    public String getBrand_all_choco_name() {
        return brand_all_choco_name;
    }

    public String getBrand_all_choco_price() {
        return brand_all_choco_price;
    }

    public String getBrand_all_choco_img() {
        return brand_all_choco_img;
    }
}
