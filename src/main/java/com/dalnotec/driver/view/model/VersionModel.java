package com.dalnotec.driver.view.model;

import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;

/**
 * App version reply; uptodate_version is "true" or "false" as a string.
 */
public class VersionModel extends BasePojo {
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        String uptodate_version;

        public String getUptodate_version() {
            return uptodate_version;
        }
    }
}
