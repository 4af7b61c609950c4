package com.obdanix.common.constant;

/**
 * @description : 文件常量--针对公共使用
 */
public class FileBaseConstant
{
    /**
     * 临时文件目录
     */
    public static final String OPT_TEMP_DIR = "/opt/tmp";

    /**
     * 共享文件目录
     */
    public static final String OPT_SHARED_DIR = "/opt/shared";

    /**
     * 录制质检文件目录
     */
    public static final String OPT_RECORD_QUALITY_DIR = "/opt/record-quality";

}
