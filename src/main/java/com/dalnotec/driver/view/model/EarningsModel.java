/*
 * Models the earnings response as two parts. common_data holds totals for earnings, trips and
 * balance, and data holds one page of earning items with its paging _meta.
 */
package com.dalnotec.driver.view.model;

import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;

import java.util.List;

public class EarningsModel extends BasePojo {
    /**
     * These totals are separate from the paged items in data.
     */
    Common_data common_data;
    Data data;

    public Common_data getCommon_data() {
        return common_data;
    }

    public Data getData() {
        return data;
    }

    public class Common_data {
        /**
         * Every total is a string, including the trip count, so each must be parsed before it is
         * summed or compared.
         */
        String total_earnings;
        String trips;
        String balance;

        public String getTotal_earnings() {
            return total_earnings;
        }

        public String getTrips() {
            return trips;
        }

        public String getBalance() {
            return balance;
        }
    }

    public class Data {

        /**
         * Paging figures for this page; for example, with currentPage 2 and pageCount 2 there is
         * no later page to fetch.
         */
        Meta _meta;
        /**
         * Null when the response has no items array. It may also be empty.
         */
        List<Items> items;

        public Meta get_meta() {
            return _meta;
        }

        public List<Items> getItems() {
            return items;
        }

        public class Items {
            String id;
            String earning_type;
            String reference_number;
            /**
             * The date and time stay as an unparsed string.
             */
            String ride_date_time;
            String source_address;
            String destination_address;
            /**
             * The amount is a string, in the same way as the totals.
             */
            String amount;

            public String getEarning_type() {
                return earning_type;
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

            public String getSource_address() {
                return source_address;
            }

            public String getDestination_address() {
                return destination_address;
            }

            public String getAmount() {
                return amount;
            }
        }

        public class Meta {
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

    }
}
