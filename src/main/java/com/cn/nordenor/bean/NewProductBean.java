/*
 * Read-only wrapper exposing a list of HomeProductsModel.ListBean entries, null unless filled.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class NewProductBean {

    private List<HomeProductsModel.ListBean> vteaproduct;

    public List<HomeProductsModel.ListBean> getVteaproduct() {
        return vteaproduct;
    }
}
