/*
 * Forgot-password response whose data carries FGP_TOKEN. The setter lets a caller replace the
 * token after parsing.
 */
package com.dalnotec.driver.view.model;

import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;

public class ForgotPasswordModel extends BasePojo {
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        String FGP_TOKEN;

        public String getFGP_TOKEN() {
            return FGP_TOKEN;
        }

        public void setFGP_TOKEN(String FGP_TOKEN) {
            this.FGP_TOKEN = FGP_TOKEN;
        }
    }
}
