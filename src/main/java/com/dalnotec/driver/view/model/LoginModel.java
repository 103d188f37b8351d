/*
 * Login response. data carries the driver id, access token and mobile, plus Units, which gives the
 * labels for money, distance and time.
 */
package com.dalnotec.driver.view.model;

import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;

public class LoginModel extends BasePojo {
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        String id;

        public Units getUnits() {
            return units;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * mobile is the only field here with a setter, so it can be changed after parsing.
         */
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getId() {
            return id;
        }

        /**
         * Returned as a plain string through getAccess_token.
         */
        String access_token;
        Units units;
        String mobile;

        public String getAccess_token() {
            return access_token;
        }

        /**
         * Three unit strings that are passed through as given by the server.
         */
        public class Units {
            String unit_money;
            String unit_distance;
            String unit_time;

            public String getUnit_money() {
                return unit_money;
            }

            public String getUnit_distance() {
                return unit_distance;
            }

            public String getUnit_time() {
                return unit_time;
            }
        }
    }
}
