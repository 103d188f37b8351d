package com.dalnotec.driver.view.model;

import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;

import java.io.Serializable;
import java.util.List;

/**
 * Holds one page of ride records: Data pairs a Meta block of paging counters with a list of Items,
 * and a separate top-level _base_image_url string sits beside Data. All levels implement
 * Serializable; because Data, Meta and Items are inner classes, each carries a reference to its
 * enclosing object, so serializing a single Items also writes its Data and the outer model. No
 * code here assigns the fields, and the getters return them unchanged.
 */
public class TripHistoryModel extends BasePojo implements Serializable
{
    Data data;
    /**
     * Kept outside Data, so it is still readable when data is null.
     */
    String _base_image_url;

    public String get_base_image_url() {
        return _base_image_url;
    }

    public Data getData() {
        return data;
    }

    public class Data  implements Serializable
    {
        Meta _meta;
        /**
         * getItems() returns this list itself, so a caller that adds or removes entries changes
         * what this Data holds; the list is null when unset.
         */
        List<Items> items;

        public Meta get_meta() {
            return _meta;
        }

        public List<Items> getItems() {
            return items;
        }

        public class Meta  implements Serializable
        {
            /**
             * Primitive ints, so missing values read as 0 rather than null; a caller dividing by
             * perPage or looping up to pageCount must handle 0.
             */
            int totalCount;
            int pageCount;
            int currentPage;
            int perPage;

            public int getTotalCount() {
                return totalCount;
            }

            public int getPageCount() {
                return pageCount;
            }

            public int getCurrentPage() {
                return currentPage;
            }

            public int getPerPage() {
                return perPage;
            }
        }

        /**
         * Each Items is one record whose values, amounts and times included, are all Strings, so
         * sorting or summing needs parsing first.
         */
        public class Items  implements Serializable
        {
            String id;
            String reference_number;
            String ride_date_time;
            String passenger_name;
            String rating;
            String ride_status;
            String travel_time;
            String picture;
            String source_address;
            String destination_address;
            String initial_waiting_time;
            String waiting_fare;
            String start_time;
            String end_time;
            String total_fare;
            String distance;
            String trip_fare;
            String tax;
            String payment_type;
            String cancellation_amount;

            public String getCancellation_amount() {
                return cancellation_amount;
            }

            public String getRide_status() {
                return ride_status;
            }

            public String getTravel_time() {
                return travel_time;
            }

            public String getInitial_waiting_time() {
                return initial_waiting_time;
            }

            public String getWaiting_fare() {
                return waiting_fare;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getTotal_fare() {
                return total_fare;
            }

            public String getDistance() {
                return distance;
            }

            public String getTrip_fare() {
                return trip_fare;
            }

            public String getTax() {
                return tax;
            }

            public String getPayment_type() {
                return payment_type;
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

            public String getPassenger_name() {
                return passenger_name;
            }

            public String getPicture() {
                return picture;
            }

            public String getSource_address() {
                return source_address;
            }

            public String getDestination_address() {
                return destination_address;
            }

            public String getRating() {
                return rating;
            }
        }
    }
}
