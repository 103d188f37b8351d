/*
 * Holds the response that describes the driver's current ride. The nested Data carries status
 * codes, fare, time and distance figures, the source and destination with their coordinates, and a
 * Passenger. All members have getters only, so values come only from the parsed response.
 */
package com.dalnotec.driver.view.model;

import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;

public class CurrentStatusModel extends BasePojo {

    /**
     * Null when the response has no data member, and getData returns it unchecked.
     */
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        String id;

        /**
         * A numeric status code. No meaning is assigned to its values in this class.
         */
        int ride_status;

        public int getRide_status() {
            return ride_status;
        }

        int online_status;
        /**
         * Fares, times and distances are strings, so callers must parse them before doing any
         * arithmetic.
         */
        String waiting_fare;
        String waiting_time;
        String total_distance;
        String total_time;
        String total_fare;
        String base_fare;
        int booking_type;
        int payment_type;

        String source_address;
        /**
         * Coordinates are also strings and must be converted to numbers before use with a map or
         * location.
         */
        String source_lat;
        String source_lng;
        String destination_address;
        String dest_lat;
        String dest_lng;

        /**
         * Null when the response has no passenger object.
         */
        Passenger passenger;

        public String getId() {
            return id;
        }

        public int getOnline_status() {
            return online_status;
        }

        public String getWaiting_fare() {
            return waiting_fare;
        }

        public String getWaiting_time() {
            return waiting_time;
        }

        public String getTotal_distance() {
            return total_distance;
        }

        public String getTotal_time() {
            return total_time;
        }

        public String getTotal_fare() {
            return total_fare;
        }

        public String getBase_fare() {
            return base_fare;
        }

        public int getBooking_type() {
            return booking_type;
        }

        public int getPayment_type() {
            return payment_type;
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

        public Passenger getPassenger() {
            return passenger;
        }

        public class Passenger {
            /**
             * The passenger id is an int, while the id in Data is a String.
             */
            int id;

            public int getId() {
                return id;
            }

            int rating;
            String name;
            String mobile;
            String picture;

            public int getRating() {
                return rating;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getPicture() {
                return picture;
            }
        }
    }
}
