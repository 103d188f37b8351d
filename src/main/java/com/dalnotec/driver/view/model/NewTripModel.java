/*
 * Models a new trip request offered to the driver. Data holds the estimated fare, time and
 * distance, the booking and payment types, the preferred ride time, the source and destination
 * with their coordinates, and app_values with the request's expiry in seconds.
 */
package com.dalnotec.driver.view.model;

import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;

public class NewTripModel extends BasePojo {

    Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * The preferred ride time stays as an unparsed string.
         */
        public String getPreferred_ride_time() {
            return preferred_ride_time;
        }

        public String getPayment_type() {
            return payment_type;
        }

        String preferred_ride_time;
        String payment_type;
        String id;
        /**
         * The estimates are strings and must be parsed before any calculation.
         */
        String estimate_fare;
        String estimate_time;
        String estimate_distance;
        String booking_type;
        String source_address;
        String source_lat;
        String source_lng;
        String destination_address;
        String dest_lat;
        String dest_lng;

        public AppValue getApp_values() {
            return app_values;
        }

        AppValue app_values;

        public class AppValue {
            /**
             * Given in seconds; for example, a value of 30 must become 30000 before it is used as
             * a millisecond timer.
             */
            long ride_request_expiry_in_sec;

            public long getRide_request_expiry_in_sec() {
                return ride_request_expiry_in_sec;
            }
        }

        public String getEstimate_fare() {
            return estimate_fare;
        }

        public String getEstimate_time() {
            return estimate_time;
        }

        public String getEstimate_distance() {
            return estimate_distance;
        }

        public String getBooking_type() {
            return booking_type;
        }

        public String getId() {
            return id;
        }

        public String getSource_address() {
            return source_address;
        }

        public String getSource_lat() {
            return source_lat;
        }

        public String getSource_lng() {
            return source_lng;
        }

        public String getDestination_address() {
            return destination_address;
        }

        public String getDest_lat() {
            return dest_lat;
        }

        public String getDest_lng() {
            return dest_lng;
        }
    }
}
