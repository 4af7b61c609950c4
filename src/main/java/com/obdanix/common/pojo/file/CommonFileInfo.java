package com.obdanix.common.pojo.file;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 文件信息
 */
@Data
@Accessors(chain = true)
public class CommonFileInfo implements Serializable {

    // 本地路径
    private String localPath;
    // 文件名
    private String fileName;
    // 文件后缀
    private String fileSuffix;
    // 原名
    private String originFileName;

}
