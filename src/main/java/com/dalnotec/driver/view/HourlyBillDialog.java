/*
 * Declares an empty class with no fields or methods.
 */
package com.dalnotec.driver.view;

public class HourlyBillDialog {
}
