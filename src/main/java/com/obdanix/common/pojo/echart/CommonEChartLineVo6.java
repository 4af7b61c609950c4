/*
 * Holds x-axis labels and six Integer series for a line chart; setters return this and chain, and
 * nothing checks that series lengths match the labels.
 */
package com.obdanix.common.pojo.echart;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class CommonEChartLineVo6 implements Serializable {

    private List<String> xaxis;
    private List<Integer> data;
    private List<Integer> data2;
    private List<Integer> data3;
    private List<Integer> data4;
    private List<Integer> data5;
    private List<Integer> data6;

}
