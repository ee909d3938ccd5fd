/*
 * Holds the id and the string key used for the patient appointment notification.
 */
package com.talveno.doctor.constant;

public interface Constant {
    /**
     * 患者预约通知Id
     */
    int NOTIFICATION_PATIENT_APPOINT_ID = 970845420;

    /**
     * 患者预约通知
     */
    String NOTIFICATION_PATIENT_APPOINT = "patient_appoint_notification";
}
