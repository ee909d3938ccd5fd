/*
 * Five public string fields and no constructor, so each is null until assigned; prices and states
 * are all held as text.
 */
package com.talveno.doctor.model.medicineQueryModel;

public class RevisitSettingSendModel1 {
    public String appoint_open;//约诊状态
    public String imgtext_open;//图文状态
    public String imgtext_price;//图文价格
    public String appoint_price;//约诊价格
    public String ismypatient;//接收我的患者
}
