/*
 * Holds the notification list reply under data. Only getters are offered, and NotificationAdapter
 * reads title, message and created_at from each entry.
 */
package com.dalnotec.driver.view.model;

import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;

import java.util.List;

/**
 * Admin notifications reply; the messages are in data.items.
 */
public class NotificationModel extends BasePojo {
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        List<Items> items;

        public List<Items> getItems() {
            return items;
        }

        public class Items {
            String id;
            String title;
            String message;
            /**
             * Shown as received in the row's date text. No parsing happens here.
             */
            String created_at;

            public String getTitle() {
                return title;
            }

            public String getMessage() {
                return message;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
