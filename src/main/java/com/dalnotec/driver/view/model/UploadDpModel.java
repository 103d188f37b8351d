/*
 * Holds two strings, fileName and name, inside one inner Data object; both read as null when
 * unset, as does data itself.
 */
package com.dalnotec.driver.view.model;

import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;

public class UploadDpModel extends BasePojo
{
    Data data;

    public Data getData() {
        return data;
    }

    public class Data
    {
        String fileName;
        String name;

        public String getName() {
            return name;
        }

        public String getFileName() {
            return fileName;
        }
    }
}
