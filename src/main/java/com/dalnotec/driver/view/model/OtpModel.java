/*
 * Response to OTP verification whose data carries access_token. The setter allows the token to be
 * replaced after parsing.
 */
package com.dalnotec.driver.view.model;

import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;

public class OtpModel extends BasePojo {
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        String access_token;

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }
    }
}
