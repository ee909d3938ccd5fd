/*
 * Declares QrCodeUtils, a public class with no fields or methods.
 */
package com.talveno.doctor.utils;

public class QrCodeUtils {

}
