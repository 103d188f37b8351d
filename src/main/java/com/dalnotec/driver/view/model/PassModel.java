/*
 * Wraps a list of FutureTrip in one Serializable object, so the whole list can travel as a single
 * Intent or Bundle extra.
 */
package com.dalnotec.driver.view.model;

import java.io.Serializable;
import java.util.List;

public class PassModel implements Serializable
{
    List<FutureTripModel.FutureTrip> data;
    /**
     * Keeps the list reference it is given, without copying it, and accepts null.
     */
    public PassModel(List<FutureTripModel.FutureTrip> data)
    {
        this.data = data;
    }

    public List<FutureTripModel.FutureTrip> getData()
    {
        return data;
    }
}
