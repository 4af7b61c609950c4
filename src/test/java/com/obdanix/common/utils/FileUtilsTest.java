/*
 * Tests FileUtils inside a JUnit temporary folder. It covers saving an upload and streaming it
 * back, error codes for missing or empty files, year/month/day paths and cleanup of dated folders,
 * plus SanitizeUtils path and command cleaning.
 */
package com.obdanix.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obdanix.common.pojo.file.CommonFileInfo;
import com.obdanix.web.exception.CommonErrorCodeEnum;
import com.obdanix.web.exception.CommonException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.util.FileSystemUtils;

class FileUtilsTest {

    @TempDir
    Path dir;

    @Test
    void writesAnUploadedFileAndDownloadsIt() throws Exception {
        MockMultipartFile upload = new MockMultipartFile("file", "report.txt", "text/plain", "hello".getBytes(StandardCharsets.UTF_8));
        // The sub folder does not exist yet, so the test shows writeFile creating missing parent
        // folders.
        String target = dir.resolve("sub/saved.txt").toString();

        CommonFileInfo info = FileUtils.writeFile(upload, target);
        assertEquals("report.txt", info.getOriginFileName());
        assertEquals("saved.txt", info.getFileName());
        assertEquals("txt", info.getFileSuffix());
        assertEquals("hello", Files.readString(Path.of(target)));

        MockHttpServletResponse response = new MockHttpServletResponse();
        FileUtils.downloadLocalFile(response, target);
        assertEquals("hello", response.getContentAsString());
        assertEquals("attachment;filename=saved.txt", response.getHeader("Content-Disposition"));
        // Content-Length is the byte count of "hello", which is 5.
        assertEquals("5", response.getHeader("Content-Length"));
    }

    @Test
    void missingOrEmptyFilesAreFileNotFound() {
        CommonException missing = assertThrows(CommonException.class,
                () -> FileUtils.downloadLocalFile(new MockHttpServletResponse(), dir.resolve("none").toString()));
        // A missing path and an empty upload both report FILE_NOT_FOUND.
        assertEquals(CommonErrorCodeEnum.FILE_NOT_FOUND.getCode(), missing.getCode());
        CommonException empty = assertThrows(CommonException.class,
                () -> FileUtils.writeFile(new MockMultipartFile("file", new byte[0]), dir.toString()));
        assertEquals(CommonErrorCodeEnum.FILE_NOT_FOUND.getCode(), empty.getCode());
    }

    @Test
    void ymdPaths() {
        LocalDateTime time = LocalDateTime.of(2024, 3, 5, 8, 0);
        // Parts are joined with the platform separator, and month and day are zero-padded.
        String ymd = String.join(File.separator, "2024", "03", "05");
        assertEquals(ymd, FileUtils.ymdPath(time));
        assertEquals(String.join(File.separator, "/data", ymd, "a.txt"), FileUtils.ymdPath("/data", "a.txt", time));
        assertEquals(File.separator + ymd + File.separator, FileUtils.ymdPathSeparator(time));
    }

    @Test
    void clearOptTmpDeletesOldDateFoldersOnly() throws Exception {
        // Works on the real /opt/tmp folder, so the test needs write access there.
        Path tmp = Path.of("/opt/tmp");
        // Records whether the folder already existed, so cleanup removes only what the test added.
        boolean created = !Files.exists(tmp);
        Path old = Files.createDirectories(tmp.resolve("20000101"));
        Path other = Files.createDirectories(tmp.resolve("reports"));
        try {
            // With a one-day window the 20000101 folder is deleted, while a folder whose name is
            // not a date is kept.
            FileUtils.clearOptTmp(1);
            assertFalse(Files.exists(old));
            assertTrue(Files.exists(other));
        } finally {
            // If /opt/tmp existed before the test, only the surviving extra folder is removed.
            FileSystemUtils.deleteRecursively(created ? tmp : other);
        }
    }

    @Test
    void sanitizesPathsAndCommands() {
        assertEquals("a/c", SanitizeUtils.sanitizeFilePath("a/./b/../c"));
        // "/opt/tmp/.." resolves to "/opt", "." is dropped, and the leading slash is stripped,
        // giving "opt/etc/passwd".
        assertEquals("opt/etc/passwd", SanitizeUtils.sanitizeFilePath("/opt/tmp/../etc/./passwd"));
        // ".." segments that would climb above the start are discarded.
        assertEquals("etc/passwd", SanitizeUtils.sanitizeFilePath("../../etc/passwd"));
        // ";", "$(" and ")" are removed, leaving only the words.
        assertEquals("ls rm -rf x", SanitizeUtils.sanitizeCommand("ls; rm -rf $(x)"));
        // "||", the backtick and the newline are all removed.
        assertEquals("cat a b", SanitizeUtils.sanitizeCommand("cat a|| b`\n"));
    }
}
