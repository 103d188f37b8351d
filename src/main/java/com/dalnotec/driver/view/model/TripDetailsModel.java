/*
 * Holds two independent parts under Data: a Trip with route, times, distance and fare strings, and
 * a Passenger with only a name and a picture string. Either part may be null on its own, so
 * callers should check getTrip() and getPassenger() separately before reading fields.
 */
package com.dalnotec.driver.view.model;

import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;

public class TripDetailsModel extends BasePojo
{
    Data data;

    public Data getData() {
        return data;
    }

    public class Data
    {
        Trip trip;
        Passenger passenger;

        public Passenger getPassenger() {
            return passenger;
        }

        public Trip getTrip() {
            return trip;
        }

        /**
         * Uses pic where the passenger types elsewhere in this package use picture.
         */
        public class Passenger
        {
            String name;
            String pic;

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }
        }

        public class Trip
        {
            String source;
            String destination;
            String start_time;
            String end_time;
            String distance;
            String travel_time;
            /**
             * All money amounts are Strings; total_fare is stored as given, not computed from
             * base_fare, tax and total_waiting_fare here, so any arithmetic check must parse each
             * value first.
             */
            String base_fare;
            String total_fare;
            String tax;
            String total_waiting_time;
            String total_waiting_fare;
            String trip_date;

            public String getBase_fare() {
                return base_fare;
            }

            public String getSource() {
                return source;
            }

            public String getDestination() {
                return destination;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getDistance() {
                return distance;
            }

            public String getTravel_time() {
                return travel_time;
            }

            public String getTax() {
                return tax;
            }

            public String getTotal_fare() {
                return total_fare;
            }

            public String getTotal_waiting_time() {
                return total_waiting_time;
            }

            public String getTotal_waiting_fare() {
                return total_waiting_fare;
            }

            public String getTrip_date() {
                return trip_date;
            }
        }
    }
}
