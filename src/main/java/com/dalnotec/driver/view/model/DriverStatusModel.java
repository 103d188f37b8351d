/*
 * Response whose data holds a single API_RESULT string. getData returns null when data is absent.
 */
package com.dalnotec.driver.view.model;

import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;

public class DriverStatusModel extends BasePojo {
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        String API_RESULT;

        public String getAPI_RESULT() {
            return API_RESULT;
        }
    }
}
