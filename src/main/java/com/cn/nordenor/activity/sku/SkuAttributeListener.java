/*
 * Callback for choosing an attribute value; both methods receive parallel arrays of attribute
 * names and values.
 */
package com.cn.nordenor.activity.sku;

public interface SkuAttributeListener {

    /**
     * 选中属性时回调
     * attributeName 属性名
     * attributeValue 属性值
     */
    public void selectedAttribute(String[] attributeName, String[] attributeValue);

    public void uncheckAttribute(String[] attributeName, String[] attributeValue);
}
