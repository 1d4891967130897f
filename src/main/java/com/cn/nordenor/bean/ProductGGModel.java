/*
 * Immutable triple of an image string, a name and an int type, all set in the constructor and
 * exposed through getters only.
 */
package com.cn.nordenor.bean;

public class ProductGGModel {

    private String img;
    private String name;
    private int type;

    public ProductGGModel(String img, String name, int type) {
        this.img = img;
        this.name = name;
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
