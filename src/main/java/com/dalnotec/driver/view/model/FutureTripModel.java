/*
 * Models the future trips response. Data holds the futtrip list plus accepted, pending and total
 * counts. Each FutureTrip carries its ids, addresses, date, status, booking type, Passenger and
 * PackageDetails. FutureTrip and its nested types are Serializable, so a trip list can be handed
 * on inside a PassModel.
 */
package com.dalnotec.driver.view.model;

import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;

import java.io.Serializable;
import java.util.List;

public class FutureTripModel extends BasePojo implements Serializable {
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * Null when the response has no trip array.
         */
        List<FutureTrip> futtrip;
        /**
         * The counts are strings, in the same way as the other figures.
         */
        String accepted_count;
        String pending_count;
        String count;

        public String getAccepted_count() {
            return accepted_count;
        }

        public String getPending_count() {
            return pending_count;
        }

        public String getCount() {
            return count;
        }

        public List<FutureTrip> getFuttrip() {
            return futtrip;
        }

    }

    /**
     * Declared in FutureTripModel rather than in Data, even though only Data's list holds
     * FutureTrip instances.
     */
    public class FutureTrip implements Serializable {
        String trip_id;
        String source;
        String destination;
        String reference_number;
        String trip_date;
        /**
         * Two separate status strings. No code in this class relates status_key to trip_status.
         */
        String status_key;
        String trip_status;

        public PackageDetails getPackages_details() {
            return packages_details;
        }

        /**
         * booking_type is a String here, while CurrentStatusModel uses an int. Unlike most fields
         * here it also has a setter.
         */
        String booking_type;

        public String getBooking_type() {
            return booking_type;
        }

        public void setBooking_type(String booking_type) {
            this.booking_type = booking_type;
        }

        public String getStatus_key() {
            return status_key;
        }

        public String getTrip_status() {
            return trip_status;
        }

        public String getTrip_id() {
            return trip_id;
        }

        public String getSource() {
            return source;
        }

        public String getDestination() {
            return destination;
        }

        public String getReference_number() {
            return reference_number;
        }

        public String getTrip_date() {
            return trip_date;
        }

        public Passenger getPassenger() {
            return passenger;
        }

        Passenger passenger;
       /**
        * Null when the trip has no package details in the response.
        */
       PackageDetails packages_details;

        /**
         * A package's terms: name, hours, km, price, extra per km, extra per minute, status and
         * tax, all as strings with both getters and setters.
         */
        public class PackageDetails implements Serializable {
            String id;
            /**
             * Unlike its sibling fields, this name is capitalised. getName and setName read and
             * write it.
             */
            String Name;
            String hrs;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            public String getHrs() {
                return hrs;
            }

            public void setHrs(String hrs) {
                this.hrs = hrs;
            }

            public String getKm() {
                return km;
            }

            public void setKm(String km) {
                this.km = km;
            }

            public String getExtraperkm() {
                return extraperkm;
            }

            public void setExtraperkm(String extraperkm) {
                this.extraperkm = extraperkm;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getExtrapermins() {
                return extrapermins;
            }

            public void setExtrapermins(String extrapermins) {
                this.extrapermins = extrapermins;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTax() {
                return tax;
            }

            public void setTax(String tax) {
                this.tax = tax;
            }

            /**
             * These fields are declared after their accessors, which makes no difference in Java.
             */
            String km;
            String extraperkm;
            String price;
            String extrapermins;
            String status;
            String tax;
        }
        /**
         * Separate from CurrentStatusModel's Passenger: here the picture field is pic, and there
         * is no id or rating.
         */
        public class Passenger implements Serializable {
            String mobile;

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getPic() {
                return pic;
            }

            String pic;

            String name;
        }
    }
}
