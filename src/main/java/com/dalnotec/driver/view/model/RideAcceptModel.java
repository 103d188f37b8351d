/*
 * Holds one ride record inside a single Data object: identifiers, type and status, source and
 * destination addresses with their coordinates, and a nested Passenger. Both nested classes are
 * inner classes tied to their enclosing instance, and every field is package-private with a getter
 * that returns it unchanged, so unset values read as null.
 */
package com.dalnotec.driver.view.model;

import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;

public class RideAcceptModel extends BasePojo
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
        /**
         * Latitude and longitude are Strings; a caller that needs numbers must parse them, as in
         * Double.parseDouble("51.5"), and handle null or malformed text first.
         */
        String source_lat;
        String source_lng;
        String destination_address;
        String dest_lat;
        String dest_lng;
        Passenger passenger;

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

        /**
         * Same five fields as the Passenger in TripStatusModel, but the two are distinct types and
         * cannot be passed in place of each other.
         */
        public class Passenger
        {
            String id;
            String name;
            String picture;
            String rating;
            String mobile;

            public String getMobile() {
                return mobile;
            }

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
        }
    }
}
