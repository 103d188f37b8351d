/*
 * Holds a trip status, passenger contact details, route endpoints and an optional nested
 * PackageDetais under a single Data object. PackageDetais is the only class here with setters, so
 * its values can be changed by any caller holding it; everything else only exposes getters.
 */
package com.dalnotec.driver.view.model;

import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;

public class TripResponceModel extends BasePojo
{
    Data data;

    public Data getData()
    {
        return data;
    }

    public class Data
    {
        /**
         * Starts with a capital unlike its neighbours; getTripStatus returns it.
         */
        String TripStatus;
        String name;
        String mobile;
        String source;
        String destination;
        String thumb_picture;
        String passenger_rating;
        PackageDetais package_details;

        public PackageDetais getPackage_details() {
            return package_details;
        }

        public String getPassenger_rating() {
            return passenger_rating;
        }

        public String getThumb_picture() {
            return thumb_picture;
        }

        public String getTripStatus() {
            return TripStatus;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSource() {
            return source;
        }

        public String getDestination() {
            return destination;
        }

        public class PackageDetais
        {
            String Name;
            String hrs;
            String km;

            public String getName()
            {
                return Name;
            }

            /**
             * The parameter differs from the field Name only in case, so the plain assignment
             * reaches the field without this; setName("x") makes getName() return "x".
             */
            public void setName(String name) {
                Name = name;
            }

            public String getHrs()
            {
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
        }
    }
}
