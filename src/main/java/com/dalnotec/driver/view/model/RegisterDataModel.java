/*
 * Accumulates the registration form across the steps on the one instance the host activity hands
 * out. The first step sets name, email, phone, state, city, referral code and password. The
 * remaining setters cover cab type and model, year, colour, licence plate and number, and
 * description.
 */
package com.dalnotec.driver.view.model;

/**
 * Registration form values gathered over the steps; not a server reply.
 */
public class RegisterDataModel {
    /**
     * Every field is null until its setter runs, so values from a step that never ran stay null.
     */
    String fname;
    String lname;
    String email;
    String phone;
    String state;
    String city;
    String referal_code;
    String password;
    String cab_type;
    String cab_model;
    String year;
    String color;
    String licence_plate;
    String licence_number;
    String description;

    /**
     * Only the first name has a getter; the other fields can be read only from within this
     * package.
     */
    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setReferal_code(String referal_code) {
        this.referal_code = referal_code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCab_type(String cab_type) {
        this.cab_type = cab_type;
    }

    public void setCab_model(String cab_model) {
        this.cab_model = cab_model;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setLicence_plate(String licence_plate) {
        this.licence_plate = licence_plate;
    }

    public void setLicence_number(String licence_number) {
        this.licence_number = licence_number;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
