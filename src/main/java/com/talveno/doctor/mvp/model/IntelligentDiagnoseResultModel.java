/*
 * Result wrapper holding a list of IntelligentEvaModel entries, a msg string and a list of title
 * strings.
 */
package com.talveno.doctor.mvp.model;

import java.util.List;

public class IntelligentDiagnoseResultModel {
    public List<IntelligentEvaModel> list ;
    public String msg;
    public List<String> title ;
}
