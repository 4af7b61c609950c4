package com.obdanix.common.interfaces;

/**
 * @description : Excel 映射类型, @OExcelMap 指定的映射实现类
 */
public interface IExcelMap
{
}
