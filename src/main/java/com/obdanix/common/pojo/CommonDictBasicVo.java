package com.obdanix.common.pojo;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 字典基础数据: 值与显示文本
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CommonDictBasicVo implements Serializable {

    /**
     * 值
     */
    private String value;

    /**
     * 显示文本
     */
    private String text;

}
