/*
 * Holds a list of ride entries, each a Data with identifiers, route and coordinates, estimates,
 * payment type, two boolean flags and a nested Passenger. Unlike the other models in this package,
 * data here is a List, so getData() returns the list itself (null when unset) and callers index or
 * iterate it. Every class implements Serializable; because Data and Passenger are inner classes,
 * serializing one entry also writes the enclosing UpcomingModel and, through it, the whole list.
 */
package com.dalnotec.driver.view.model;

import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;

import java.io.Serializable;
import java.util.List;

public class UpcomingModel extends BasePojo implements Serializable
{
    List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public class Data  implements Serializable
    {
        String id;
        String booking_type;
        /**
         * The estimate fields are Strings, so comparing or showing them as numbers needs parsing
         * and a null check.
         */
        String estimate_distance;
        String reference_number;
        String ride_date_time;
        String ride_status;
        Passenger passenger;
        String source_address;
        String source_lat;
        String source_lng;
        String destination_address;
        String dest_lat;
        String dest_lng;
        String estimate_fare;
        String estimate_time;
        String payment_type;
        /**
         * Primitive booleans default to false when not set, so an absent value cannot be told
         * apart from an explicit false.
         */
        boolean trip_start;
        boolean trip_reject;

        public String getSource_lat() {
            return source_lat;
        }

        public String getSource_lng() {
            return source_lng;
        }

        public String getDest_lat() {
            return dest_lat;
        }

        public String getDest_lng() {
            return dest_lng;
        }

        public String getBooking_type() {
            return booking_type;
        }

        public String getEstimate_distance() {
            return estimate_distance;
        }

        public Passenger getPassenger() {
            return passenger;
        }

        public String getId() {
            return id;
        }

        public String getReference_number() {
            return reference_number;
        }

        public String getRide_date_time() {
            return ride_date_time;
        }

        public String getRide_status() {
            return ride_status;
        }

        public String getSource_address() {
            return source_address;
        }

        public String getDestination_address() {
            return destination_address;
        }

        public String getEstimate_fare() {
            return estimate_fare;
        }

        public String getEstimate_time() {
            return estimate_time;
        }

        public String getPayment_type() {
            return payment_type;
        }

        public boolean isTrip_start() {
            return trip_start;
        }

        public boolean isTrip_reject() {
            return trip_reject;
        }


        /**
         * Same five fields as the other Passenger types here, but its own class, and Serializable
         * unlike those in RideAcceptModel and TripStatusModel.
         */
        public class Passenger  implements Serializable
        {
            String id;
            String name;
            String mobile;
            String rating;
            String picture;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getRating() {
                return rating;
            }

            public String getPicture() {
                return picture;
            }
        }
    }
}
