/*
 * Saves uploaded multipart files to local disk, streams local files into an HTTP response, builds
 * year/month/day directory paths, and removes stale temporary folders. An upload with no target
 * path goes under OPT_TEMP_DIR/day/hour with a random UUID name and the original suffix. The
 * overloads that take a Function write the file, pass its info to the callback, then delete it in
 * a finally block, so the callback must be done with the file before it returns. clearOptTmp walks
 * the same day/hour layout and deletes folders that are older than a cutoff.
 */
package com.obdanix.common.utils;

import cn.hutool.core.convert.Convert;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;

import com.obdanix.common.constant.FileBaseConstant;
import com.obdanix.common.enums.DateTimeFormatEnum;
import com.obdanix.common.pojo.file.CommonFileInfo;
import com.obdanix.web.exception.CommonErrorCodeEnum;
import com.obdanix.web.exception.CommonException;

import jakarta.servlet.ServletOutputStream;
import jakarta.servlet.http.HttpServletResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.function.Function;

import lombok.experimental.UtilityClass;
import lombok.extern.slf4j.Slf4j;

import org.jspecify.annotations.NonNull;
import org.springframework.web.multipart.MultipartFile;

/**
 * 文件工具
 *
 * @see cn.hutool.core.io.FileUtil 文件工具
 */
@Slf4j
@UtilityClass
public class FileUtils {

    /**
     * 下载本地文件
     */
    public static void downloadLocalFile(HttpServletResponse response, String filePath) {
        // Both checks throw before any header is set, so a bad call leaves the response untouched.
        Assert.notNull(response, "HttpServletResponse对象不能为空");
        Assert.notBlank(filePath, "文件路径不能为空");

        File file = new File(filePath);
        // A missing path raises FILE_NOT_FOUND while the response is still unwritten and can carry
        // the error.
        if (!file.exists()) {
            throw new CommonException(CommonErrorCodeEnum.FILE_NOT_FOUND, "文件不存在: " + filePath);
        }

        try {
            // 设置响应头
            response.setContentType("application/octet-stream");
            // The name is URL-encoded as UTF-8, so for example "a b.txt" is sent as "a+b.txt".
            response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(file.getName(), StandardCharsets.UTF_8));
            // The length is read now, before streaming, so it matches the file only if nothing
            // writes to it in between.
            response.setHeader("Content-Length", String.valueOf(file.length()));
        } catch (Exception e) {
            log.error("文件名编码失败: {}", e.getMessage(), e);
            throw new CommonException(CommonErrorCodeEnum.FILE_ENCODE_ERROR, e.getMessage());
        }

        // 使用 try-with-resources 自动关闭流
        try (FileInputStream fis = new FileInputStream(file);
             ServletOutputStream out = response.getOutputStream()) {

            // Copies in 1 KB chunks and writes only bytesRead bytes, because the last read usually
            // fills less than the whole buffer.
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = fis.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }
            // The try-with-resources block closes both the file stream and the servlet output
            // stream after this flush.
            out.flush();

        } catch (Exception e) {
            // Headers and part of the body may already have been sent by the time this exception
            // is raised.
            log.error("下载文件异常: {}, 文件路径: {}", e.getMessage(), filePath, e);
            throw new CommonException(CommonErrorCodeEnum.FILE_DOWNLOAD_ERROR, e.getMessage());
        }
    }

    /**
     * 写入 /opt/tmp 临时文件
     *
     * @see #getOptTmpPath() 获取本地路径
     */
    public CommonFileInfo writeFileOptTmp(MultipartFile file) throws IOException {
        // Passing a null path makes writeFile generate a UUID name inside the current hour's temp
        // folder.
        return writeFile(file, null);
    }

    /**
     * 写入 /opt/tmp 临时文件,不存在创建文件夹
     *
     * @see #getOptTmpPath() 获取本地路径
     */
    public <R> R writeFileOptTmp(MultipartFile file, Function<CommonFileInfo, R> fn) throws IOException {
        // The temp file is deleted in finally whether fn returns or throws; unlike the
        // three-argument writeFile, a failure of that delete is not caught here.
        CommonFileInfo fileInfo = writeFileOptTmp(file);
        try {
            return fn.apply(fileInfo);
        } finally {
            FileUtil.del(fileInfo.getLocalPath());
        }
    }

    /**
     * 写入本地
     */
    public <R> R writeFile(MultipartFile file, String localFilePath, Function<CommonFileInfo, R> fn) throws IOException {
        // Whatever localFilePath the caller passes is deleted after fn runs, not only generated
        // temp files.
        CommonFileInfo fileInfo = writeFile(file, localFilePath);
        try {
            return fn.apply(fileInfo);
        } finally {
            // Delete errors are logged and swallowed so that they cannot replace fn's result or
            // exception.
            try {
                boolean del = FileUtil.del(fileInfo.getLocalPath());
                log.info("删除临时文件结果：{},{}", del, fileInfo.getLocalPath());
            } catch (Exception e) {
                log.info("删除临时文件异常", e);
            }
        }
    }

    /**
     * 写入本地,不存在创建文件夹
     */
    public CommonFileInfo writeFile(MultipartFile file, String localFilePath) throws IOException {
        // A null upload or one with zero bytes is rejected as FILE_NOT_FOUND before any path is
        // built.
        if (file == null || file.isEmpty()) {
            throw new CommonException(CommonErrorCodeEnum.FILE_NOT_FOUND);
        }
        String fileName = file.getOriginalFilename();
        // The suffix is the text after the last dot, so "a.tar.gz" gives "gz"; a name with no dot
        // gives an empty suffix and the generated name ends in a bare dot.
        String suffix = FileUtil.getSuffix(fileName);
        if (StrUtil.isBlank(localFilePath)) {
            // 新文件名：UUID生成唯一标识
            String strNewFileName = IdUtil.simpleUUID() + "." + suffix;
            // The day and hour folders are read from the clock once here, so the path returned
            // below is the one actually written.
            localFilePath = getOptTmpPath(strNewFileName);
        }
        log.info("原始文件:{},写入本地路径:{}", fileName, localFilePath);
        if(!FileUtil.exist(localFilePath)){
            // Only the parent directories are created; the target file itself is made by
            // transferTo.
            FileUtil.mkParentDirs(localFilePath);
        }
        // dest.getName() becomes fileName in the result, so with a caller-given path it is that
        // path's last segment.
        File dest = new File(localFilePath);
        //保存文件
        file.transferTo(dest);

        // 返回文件信息
        CommonFileInfo fileInfo = new CommonFileInfo();
        // localPath is the value the callback overloads later delete.
        return fileInfo.setOriginFileName(fileName)
                .setFileName(dest.getName())
                .setFileSuffix(suffix)
                .setLocalPath(localFilePath);
    }

    /**
     * 得到新文件名
     */
    public String getNewFileName(MultipartFile file) {
        // Uses the same naming rule as writeFile without writing anything; file must not be null.
        String fileName = file.getOriginalFilename();
        String suffix = FileUtil.getSuffix(fileName);
        // 新文件名：UUID生成唯一标识
        return IdUtil.simpleUUID() + "." + suffix;
    }


    /**
     * 获得临时路径 日期 小时
     * "/opt/tmp"  + File.separator + DateTimeUtils.format(YYYYMMDD) + File.separator + DateTimeUtils.format(HH);
     */
    public String getOptTmpPath() {
        // The clock is read on every call, so two calls made either side of an hour boundary
        // return different folders.
        return FileBaseConstant.OPT_TEMP_DIR + File.separator + DateTimeUtils.format(DateTimeFormatEnum.YYYYMMDD) + File.separator + DateTimeUtils.format(DateTimeFormatEnum.HH);
    }

    /**
     * 年月日路径
     *
     * @return yyyy/MM/dd
     */
    public String ymdPath(@NonNull LocalDateTime dateTime) {
        // The @NonNull annotation does not stop a null; this Assert does, and it throws.
        Assert.notNull(dateTime, "dateTime can not be null");
        // The pieces are joined with File.separator, so the result uses "/" on Unix and "\" on
        // Windows.
        return DateTimeUtils.format(dateTime, DateTimeFormatEnum.YYYY) + File.separator + DateTimeUtils.format(dateTime, DateTimeFormatEnum.MM) + File.separator + DateTimeUtils.format(dateTime, DateTimeFormatEnum.DD);
    }

    /**
     * 年月日路径
     *
     * @return yyyy/MM/dd
     */
    public String ymdPath() {
        return ymdPath(LocalDateTime.now());
    }


    /**
     * 组装成年月日路径
     *
     * @return ...../yyyy/MM/dd/fileName
     */
    public String ymdPath(String pathStart, String fileName) {
        // pathStart is not normalized, so a trailing separator on it gives a doubled separator in
        // the result.
        return pathStart + File.separator + ymdPath() + File.separator + fileName;
    }

    /**
     * 组装成年月日路径
     *
     * @return ...../yyyy/MM/dd/fileName
     */
    public String ymdPath(String pathStart, String fileName, @NonNull LocalDateTime dateTime) {
        return pathStart + File.separator + ymdPath(dateTime) + File.separator + fileName;
    }

    /**
     * 返回 /yyyy/MM/dd/
     */
    public String ymdPathSeparator() {
        return File.separator + ymdPath() + File.separator;
    }

    /**
     * 返回 /yyyy/MM/dd/
     */
    public String ymdPathSeparator(@NonNull LocalDateTime dateTime) {
        return File.separator + ymdPath(dateTime) + File.separator;
    }

    /**
     * 返回 /yyyy/MM/dd
     */
    public String ymdPathPrefix(@NonNull LocalDateTime dateTime) {
        return File.separator + ymdPath(dateTime);
    }

    /**
     * 返回 /yyyy/MM/dd
     */
    public String ymdPathPrefixSeparator() {
        // Gives the same shape as ymdPathPrefix(dateTime), with no trailing separator, but uses
        // the current time.
        return File.separator + ymdPath();
    }

    /**
     * 返回  yyyy/MM/dd/
     */
    public String ymdPathSuffix(@NonNull LocalDateTime dateTime) {
        return ymdPath(dateTime) + File.separator;
    }

    /**
     * 返回  yyyy/MM/dd/
     */
    public String ymdPathSuffix() {
        return ymdPath() + File.separator;
    }

    /**
     * 获得写入到本地的文件名
     */
    public String getOptTmpPath(@NonNull String fileName) {
        // A blank name is rejected; the day and hour folders come from the clock at this call.
        Assert.notBlank(fileName, "文件名不能为空");
        // 新文件名写入本地路径
        return getOptTmpPath() + File.separator + fileName;
    }


    /**
     * 检测临时文件历史残留文件,删除文件夹
     */
    public void clearOptTmp(int hours) {
        //路径/opt/tmp/20210714/10
        //需要清除 hours 小时前,前一天的文件夹
        try {
            // Example: with hours=2 at 10:30 on day D, the cutoff is D hour 8, so day folders
            // numbered below D go, and in D the hour folders 0 to 7 go while 8 and later stay. At
            // 01:00 the cutoff moves to the previous day, hour 23.
            String tempDir = FileBaseConstant.OPT_TEMP_DIR;
            File file = new File(tempDir);
            if (!file.exists()) {
                //路径不存在
                log.error("检测临时文件路径{}不存在,请检查参数配置", tempDir);
                // A missing base directory is only logged; nothing is thrown to the caller.
                return;
            }
            //获取 /opt/tmp/目录内所有文件
            File[] files = file.listFiles();
            // listFiles returns null when the path is not a readable directory; that case and an
            // empty directory both end the sweep.
            if (files == null || files.length == 0) {
                return;
            }
            //减去 hours 小时
            LocalDateTime localDateTime = LocalDateTime.now().minusHours(hours);
            //日期文件夹名字
            String dayTime = DateTimeUtils.format(localDateTime, DateTimeFormatEnum.YYYYMMDD);
            //转为整型数字
            int dayTimeValue = Convert.toInt(dayTime, 0);

            String hourTime = DateTimeUtils.format(localDateTime, DateTimeFormatEnum.HH);
            // Hour names are compared as numbers, so a folder "08" parses to 8.
            int hourTimeValue = Convert.toInt(hourTime, 0);

            for (File f : files) {
                String name = f.getName();
                // 名字不是日期数字的文件或文件夹不是本工具写入的, 保留
                Integer time = Convert.toInt(name, null);
                // Names that do not parse as integers are skipped, but any numeric name is
                // compared as if it were a day.
                if (time == null) {
                    continue;
                }
                if (time < dayTimeValue) {
                    //删除日期文件夹
                    deleteFileOrFolder(f);
                } else if (time == dayTimeValue) {
                    //删除早于该小时的小时文件夹
                    File[] subFiles = f.listFiles();
                    // A plain file whose name matches the cutoff day lists as null and is left in
                    // place.
                    if (subFiles == null) {
                        continue;
                    }
                    for (File subFile : subFiles) {
                        String subName = subFile.getName();
                        Integer subTime = Convert.toInt(subName, null);
                        if (subTime != null && subTime < hourTimeValue) {
                            deleteFileOrFolder(subFile);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The whole sweep stops at the first uncaught exception, which is logged twice and
            // never rethrown.
            log.error("检测临时文件历史残留文件,删除文件夹异常,{}", e.getMessage());
            log.error("检测临时文件历史残留文件,删除文件夹异常", e);
        }
    }

    /**
     * Deletes a file or a whole directory tree; each failure is logged on its own so that one
     * undeletable folder does not stop the loop in clearOptTmp.
     */
    private void deleteFileOrFolder(File file) {
        try {
            boolean del = FileUtil.del(file);
            log.info("检测临时文件历史残留文件,删除:{},文件{}", del, file.getAbsolutePath());
        } catch (Exception e) {
            log.error("检测临时文件历史残留文件,删除文件异常", e);
        }
    }

}
