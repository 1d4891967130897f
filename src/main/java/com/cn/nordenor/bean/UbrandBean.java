/*
 * Holds a brand's id, name and brand book string, with plain accessors and no checks.
 */
package com.cn.nordenor.bean;

public class UbrandBean {

    private String BrandBook;
    private int BrandId;
    private String BrandName;

    public String getBrandBook() {
        return BrandBook;
    }

    public int getBrandId() {
        return BrandId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandBook(String brandBook) {
        // Java names are case-sensitive, so BrandBook is the field and brandBook the parameter,
        // and no this. prefix is needed.
        BrandBook = brandBook;
    }

    public void setBrandId(int brandId) {
        BrandId = brandId;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }
}
