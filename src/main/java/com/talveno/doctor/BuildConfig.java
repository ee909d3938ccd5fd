package com.talveno.doctor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talveno.doctor";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 490;
  public static final String VERSION_NAME = "4.9.0";
  public static final String HTTP_HOST_URL_V3 = "https://api.clinic.example/v3/doctor/";
  public static final String HTTP_HOST_URL_V2 = "https://api.clinic.example/Doctor_API_2_0/";
  public static final String IMAGE_HOST_URL = "https://api.clinic.example/upload/";
  public static final String MEDIC_NOTE_IMAGE_HOST_URL = "https://api.clinic.example/";
}
