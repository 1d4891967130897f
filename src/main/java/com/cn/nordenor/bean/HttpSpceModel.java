/*
 * Holds a spec id and a spec name as strings, both settable. It implements Serializable without
 * declaring a serialVersionUID, so the runtime derives one from the class shape, and changing the
 * fields breaks reading copies serialized earlier.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class HttpSpceModel implements Serializable {
    private String spec_id;
    private String spec_name;

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }
}
