/*
 * Holds one ride's current state under Data: route with coordinates, status, a nested Passenger,
 * and totals for waiting, distance, time and fare. Every value except payment_type is a String
 * that callers must parse; payment_type is an int, so an unset value reads as 0 rather than null.
 * The nested classes are inner classes bound to their enclosing instance, and the getters return
 * fields unchanged.
 */
package com.dalnotec.driver.view.model;

import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;

public class TripStatusModel extends BasePojo
{
    Data data;

    public Data getData() {
        return data;
    }

    public class Data
    {
        String id;
        String booking_type;
        String ride_status;
        String source_address;
        String source_lat;
        String source_lng;
        String destination_address;
        String dest_lat;
        String dest_lng;
        Passenger passenger;
        /**
         * An int here while UpcomingModel and TripHistoryModel keep payment_type as a String, so
         * code moving a value between these models must convert it, as in Integer.parseInt("1")
         * giving 1.
         */
        int payment_type;
        String waiting_time;
        String waiting_fare;
        String total_distance;
        String total_time;
        String total_fare;
        String base_fare;
        /**
         * A String like the other timing fields; no conversion or unit handling happens in this
         * class.
         */
        String initial_waiting_time_in_minutes;

        public String getInitial_waiting_time_in_minutes() {
            return initial_waiting_time_in_minutes;
        }

        public String getId() {
            return id;
        }

        public String getBooking_type() {
            return booking_type;
        }

        public String getRide_status() {
            return ride_status;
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

        public String getWaiting_time() {
            return waiting_time;
        }

        public String getWaiting_fare() {
            return waiting_fare;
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

        public int getPayment_type() {
            return payment_type;
        }

        /**
         * Matches RideAcceptModel's Passenger field for field, yet is a separate type.
         */
        public class Passenger
        {
            String id;
            String name;
            String picture;
            String rating;
            String mobile;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPicture() {
                return picture;
            }

            public String getRating() {
                return rating;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
