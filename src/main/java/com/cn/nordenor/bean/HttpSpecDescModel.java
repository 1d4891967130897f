/*
 * Carries one spec selection as four String ids and values, and implements Serializable so it can
 * pass through Java serialization, for example as an Android Intent or Bundle extra.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class HttpSpecDescModel implements Serializable{
  /**
   * Ids are kept as strings, so comparisons need equals, and "7" and "07" count as different
   * values.
   */
  private String spec_id;
  private String spec_value_id;
  private String spec_value;
  private String spec_private_value_id;

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getSpec_value_id() {
        return spec_value_id;
    }

    public void setSpec_value_id(String spec_value_id) {
        this.spec_value_id = spec_value_id;
    }

    public String getSpec_value() {
        return spec_value;
    }

    public void setSpec_value(String spec_value) {
        this.spec_value = spec_value;
    }

    public String getSpec_private_value_id() {
        return spec_private_value_id;
    }

    public void setSpec_private_value_id(String spec_private_value_id) {
        this.spec_private_value_id = spec_private_value_id;
    }
}
