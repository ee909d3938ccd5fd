/*
 * Serializable pair of public strings, doctorid and name, with no constructor logic.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class ExtrModel implements Serializable{
    public String doctorid;
    public String name;
}
