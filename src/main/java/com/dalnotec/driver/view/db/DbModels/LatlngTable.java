/*
 * Holds one row of the latlng table, a trip id and its lat/lng string, in the form
 * DbHandler.getData builds it; the setters let either value be replaced after construction.
 */
package com.dalnotec.driver.view.db.DbModels;

public class LatlngTable {

    String trip_id;
    String trip_latlng;

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public void setTrip_latlng(String trip_latlng) {
        this.trip_latlng = trip_latlng;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public String getTrip_latlng() {
        return trip_latlng;
    }

    /**
     * The second argument is stored as trip_latlng.
     */
    public LatlngTable(String trip_id, String driver_lat_lng) {
        super();
        this.trip_id = trip_id;
        this.trip_latlng = driver_lat_lng;
    }

}
