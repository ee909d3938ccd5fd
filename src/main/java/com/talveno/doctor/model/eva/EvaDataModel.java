/*
 * Groups a title and subtitle with four string lists, xaxis, yaxis, pointsdata and hiddendata,
 * plus BarChartScoreModel standards; with no constructor, every field starts null.
 */
package com.talveno.doctor.model.eva;

import com.talveno.doctor.model.BarChartScoreModel;

import java.util.List;

public class EvaDataModel {
    public String subtitle;
    public String title;
    public List<String> xaxis;
    public List<String>yaxis;
    public List<String> pointsdata;
    public List<String> hiddendata;
    public List<BarChartScoreModel> standards;
}
