/*
 * Response whose data holds a single frequency string. The caller must parse it to use it as a
 * number.
 */
package com.dalnotec.driver.view.model;

import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;

public class LocationChangeModel extends BasePojo {
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        String frequency;

        public String getFrequency() {
            return frequency;
        }
    }
}
