/*
 * Holds the reply under data as two lists, types and models, that share one entry class. Only
 * getters are offered, so nothing here changes a reply after it is read.
 */
package com.dalnotec.driver.view.model;

import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;

import java.util.List;

/**
 * Vehicle types and models offered at registration, each an id and a name.
 */
public class GetListModel extends BasePojo {
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        List<Item> vehicle_type;
        List<Item> vehicle_model;

        public List<Item> getVehicle_type() {
            return vehicle_type;
        }

        public List<Item> getVehicle_model() {
            return vehicle_model;
        }

        /**
         * Item is an inner, non-static class, so every Item instance belongs to a Data instance.
         */
        public class Item {
            String id;
            String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
