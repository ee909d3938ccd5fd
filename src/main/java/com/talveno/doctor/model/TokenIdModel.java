/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.talveno.doctor.model;

public class TokenIdModel {
}
