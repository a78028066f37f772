/*
 * Declares an empty utility class with no fields or methods.
 */
package com.telmero.mcop.utils;

public class VaccinationUtil {
}
