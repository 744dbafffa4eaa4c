package com.landeza.car.entitys;

public class CarWorthSuggests {

    public String url;
    public String ctx;
    public String id;
}
