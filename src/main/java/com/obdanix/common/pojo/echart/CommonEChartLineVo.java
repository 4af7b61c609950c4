/*
 * Holds x-axis labels and two Integer series for a line chart; Lombok setters return this, so
 * calls chain.
 */
package com.obdanix.common.pojo.echart;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 绘图数据类
 */
@Data
@Accessors(chain = true)
public class CommonEChartLineVo implements Serializable {

    private List<String> xaxis;
    private List<Integer> data;
    private List<Integer> data2;

}
