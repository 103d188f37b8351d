/*
 * Declares an empty class with no fields or methods.
 */
package com.dalnotec.driver.rubix.utils.picasso;

public class CircleTransform {
}
