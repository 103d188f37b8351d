/*
 * Holds a profile as a tree of read-only holders: the outer model exposes one Data object, which
 * carries personal strings plus three nested groups for vehicle details, driver documents and
 * vehicle documents. Every nested class is an inner (non-static) class, so each instance keeps a
 * reference to the object that encloses it and can only be created through one. No code here
 * assigns a field; the fields are package-private and the getters return them unchanged, so an
 * absent value reads as null and callers must check each level (getData(), then getVehicle() and
 * so on) before going deeper.
 */
package com.dalnotec.driver.view.model;

import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;

public class ProfileModel extends BasePojo
{
    /**
     * Null until set from within this package; getData() returns this same reference, not a copy.
     */
    Data data;

    public Data getData()
    {
        return data;
    }

    /**
     * Inner class: building one by hand needs an enclosing ProfileModel, as in model.new Data().
     */
    public class Data
    {
        String id;
        String first_name;
        String last_name;
        /**
         * Kept as a String, so a caller wanting a number must parse it and cope with null or
         * non-numeric text.
         */
        String rating;
        String address_line_1;
        String address_line_2;
        String picture;
        String email;
        String mobile;
        Vehicle vehicle;
        DriverDocs driver_docs;
        VehicleDocs vehicle_docs;

        public VehicleDocs getVehicle_docs() {
            return vehicle_docs;
        }

        public DriverDocs getDriver_docs() {
            return driver_docs;
        }

        public String getRating() {
            return rating;
        }

        public String getId() {
            return id;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getAddress_line_1() {
            return address_line_1;
        }

        public String getAddress_line_2() {
            return address_line_2;
        }

        public String getPicture() {
            return picture;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public Vehicle getVehicle() {
            return vehicle;
        }

        /**
         * Vehicle details as plain strings; each Vehicle is tied to the Data instance that
         * encloses it.
         */
        public class Vehicle
        {
            String id;
            String registration_number;
            String vehicle_type;
            String vehicle_model;
            String vehicle_body_color;
            String fuel_type;

            public String getId() {
                return id;
            }

            public String getRegistration_number() {
                return registration_number;
            }

            public String getVehicle_type() {
                return vehicle_type;
            }

            public String getVehicle_model() {
                return vehicle_model;
            }

            public String getVehicle_body_color() {
                return vehicle_body_color;
            }

            public String getFuel_type() {
                return fuel_type;
            }
        }

        /**
         * Groups strings by document kind: one or two entries for the document itself plus one for
         * its expiry. Expiries are strings, so comparing dates requires parsing by the caller.
         */
        public class DriverDocs{
            String phvd_expiry;
            String phvd_licence;
            String dbs_document_front;
            String dbs_document_back;
            String dbs_document_expiry;
            String license_front;
            /**
             * The field and its getter both use the licence spelling, unlike license_front and
             * license_expiry; keep the two in step if either is renamed.
             */
            String licence_back;
            String license_expiry;
            String mot_file;
            String mot_expiry;
            String v5_document;
            String v5_document_expiry;


            public String getPhvd_expiry() {
                return phvd_expiry;
            }

            public String getPhvd_licence() {
                return phvd_licence;
            }

            public String getDbs_document_front() {
                return dbs_document_front;
            }

            public String getDbs_document_back() {
                return dbs_document_back;
            }

            public String getDbs_document_expiry() {
                return dbs_document_expiry;
            }

            public String getLicense_front() {
                return license_front;
            }

            public String getLicence_back() {
                return licence_back;
            }

            public String getLicense_expiry() {
                return license_expiry;
            }

            public String getMot_file() {
                return mot_file;
            }

            public String getMot_expiry() {
                return mot_expiry;
            }

            public String getV5_document() {
                return v5_document;
            }

            public String getV5_document_expiry() {
                return v5_document_expiry;
            }
        }


        /**
         * Holds a rental agreement with its expiry, and two generic document slots, each with an
         * _exp string. doc1_file goes with doc1_exp and doc2_file with doc2_exp only by name;
         * nothing here links them.
         */
        public class VehicleDocs{
            String rental_agreement;
            String rental_agreement_expiry;
            String doc1_file;
            String doc2_file;
            String doc1_exp;
            String doc2_exp;


            public String getRental_agreement() {
                return rental_agreement;
            }

            public String getRental_agreement_expiry() {
                return rental_agreement_expiry;
            }

            public String getDoc1_file() {
                return doc1_file;
            }

            public String getDoc2_file() {
                return doc2_file;
            }

            public String getDoc1_exp() {
                return doc1_exp;
            }

            public String getDoc2_exp() {
                return doc2_exp;
            }
        }
    }
}
