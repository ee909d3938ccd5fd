/*
 * Serializable class that declares no fields or methods of its own.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class GameDataModel implements Serializable {
}
