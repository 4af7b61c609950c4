/*
 * Keeps the process-wide license state and refreshes it from a remote server. startSoftDog records
 * the app name and, when both URL and name are set, starts a virtual thread. That thread first
 * fetches session keys from the dynamic key URL and then requests the license, retrying every 10
 * seconds until a positive count arrives. A cron task repeats the check daily at 00:02, and an
 * hourly task re-creates that cron task if it has gone. dynamicKey must succeed before getLicense
 * can encrypt or decrypt, since later RK calls use the keys it stores. Readers see the latest
 * ApplicationLicense record, which is replaced whole.
 */
package com.obdanix.softdog.service;

import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.cron.Scheduler;
import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONUtil;

import com.obdanix.common.utils.JsonUtils;
import com.obdanix.softdog.domain.ClientInfo;
import com.obdanix.softdog.domain.Keys;
import com.obdanix.softdog.domain.LicenseRequest;
import com.obdanix.softdog.domain.ServerInfo;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import lombok.extern.slf4j.Slf4j;

@Slf4j
final class LicenseCheckService {
  /**
   * Key used only for the dynamic key exchange, computed once at class load.
   */
  private static final String PK_VALUE = PKObf.get();
  /**
   * license url
   */
  private static String licenseUrl = "";
  /**
   * license dynamic key url
   */
  private static String licenseDynamicKeyUrl = "";
  /**
   * 应用名
   */
  private static ApplicationName applicationName = new ApplicationName("unknown");
  /**
   * 应用授权信息
   */
  private static ApplicationLicense applicationLicense = new ApplicationLicense(-1, "", false);
  /**
   * 授权检查是否正在运行
   */
  private final static AtomicBoolean isCheckRunning = new AtomicBoolean(false);
  /**
   * 密钥对
   */
  private final static Keys keys = new Keys();

  /**
   * 获取应用名
   *
   * @return app name
   */
  public static String getAppName() {
    return applicationName.appName();
  }

  /**
   * 获取应用授权点数
   *
   * @return license count
   */
  public static int getLicenseCount() {
    return applicationLicense.count();
  }

  /**
   * 获取应用授权过期时间
   *
   * @return expire time
   */
  public static String getExpireTime() {
    return applicationLicense.expireTime();
  }

  /**
   * 授权是否有效
   *
   * @return true: 有效; false: 无效
   */
  public static Boolean getAuthorization() {
    // Starts false and becomes true only after getLicense accepts a license.
    return applicationLicense.authorization();
  }

  /**
   * 启动 soft-dog
   *
   * @param serverUrl      服务器地址
   * @param appNameService 应用名
   */
  public static void startSoftDog(String serverUrl, String dynamicKeyUrl, AppName appNameService) {
    log.info("xiyu start app check soft-dog license");
    // The name is recorded even when checking is skipped below.
    applicationName = new ApplicationName(appNameService.appName());
    // A blank server URL or app name disables every check and leaves the license at its default:
    // count -1, not authorised.
    if (StrUtil.isNotBlank(serverUrl) && StrUtil.isNotBlank(appNameService.appName())) {
      log.info("xiyu start app [{}] check soft-dog license", appNameService.appName());
      licenseUrl = serverUrl;
      licenseDynamicKeyUrl = dynamicKeyUrl;
      // The first check runs off the caller's thread because it retries without limit, so bean
      // creation returns before any license is known.
      Thread.startVirtualThread(LicenseCheckService::checkAppLicense);
      startTestAppLicenseTimer();
      startSelfCheck();
    }
  }

  /**
   * 更新License
   */
  public static void resetLicense() {
    // Unforced refresh: a failed fetch keeps the previous license, and the keys from dynamicKey
    // are reused rather than renewed.
    getLicense(false);
  }

  /**
   * 检查软件狗是否有效
   */
  private static void checkAppLicense() {
    // Prevents the startup thread and the daily task from running checks at the same time; only
    // the success path in checkAppLicense(long) clears the flag.
    if (isCheckRunning.get()) {
      log.info("System is checking authorization, please try again later!");
      return;
    }
    isCheckRunning.set(true);
    checkAppLicense(0L);
  }

  /**
   * 获取动态密钥
   *
   * @return true: 成功; false: 失败
   */
  private static boolean dynamicKey() {
    try {
      // A random sign that the server must echo back, which ties the reply to this request.
      String sign = IdUtil.simpleUUID();
      String dynamicBody = JSONUtil.createObj().set("appName", getAppName()).set("sign", sign).set("timestamp", System.currentTimeMillis()).toString();
      // Both the request and the reply pass through RK with PK_VALUE; the timeout is 10000 ms.
      String post = HttpUtil.post(licenseDynamicKeyUrl, RK.encryptByPublicKey(PK_VALUE, dynamicBody), 10000);
      String decrypt = RK.decryptByPublicKey(PK_VALUE, post);
      Keys keysNew = JsonUtils.str2Obj(decrypt, Keys.class);
      // Keys are adopted only when the reply echoes the same sign; the sign field of keys itself
      // is not updated here.
      if (keysNew != null && sign.equals(keysNew.getSign())) {
        keys.setDataKey(keysNew.getDataKey()).setHttpKey(keysNew.getHttpKey());
        return true;
      }
    } catch (Exception e) {
      // Any network, decrypt or parse error counts as a failure.
      log.error("dynamicKey error,{}", e.getMessage());
    }
    return false;
  }

  /**
   * 检查授权
   *
   * @param nTryCount 获取尝试次数
   */
  private static void checkAppLicense(long nTryCount) {
    try {
      if (dynamicKey()) {
        // Forced: a failed fetch here clears any license accepted earlier.
        getLicense(true);
        // A count above zero means getLicense accepted a license; anything else leads to a retry.
        if (applicationLicense.count() > 0) {
          isCheckRunning.set(false);
          return;
        }
      }
      // 获取授权信息失败,10秒后重试
      log.error("系统尝试获取授权{}次,未能获取到合法授权,继续尝试!", nTryCount);
      Thread.sleep(10000);
      // Retries recursively, and the incremented count appears in the next log line.
      checkAppLicense(++nTryCount);
    } catch (Exception ex) {
      // Reached if the sleep is interrupted or another error occurs; retrying stops at this point.
      log.error("Authorization exception,{}", ex.getMessage());
    }
  }

  /**
   * 系统退出
   */
  private static void systemExit() {
    log.error("The system has not obtained authorization information, no services will be provided!");
  }

  /**
   * Cron scheduler for the daily check; second matching is enabled below, so patterns have six
   * fields that start with seconds.
   */
  private static final Scheduler scheduler = new Scheduler();

  private static final ScheduledExecutorService selfCheckExecutor = Executors.newSingleThreadScheduledExecutor(Thread.ofVirtual().factory());

  /**
   * Fixed task id for the lifetime of the class, which lets the self check look the task up.
   */
  private static final String SCHEDULER_ID = UUID.randomUUID().toString();

  static {
    // 虚拟线程真香
    scheduler.setMatchSecond(true);
    // Each scheduled run gets its own virtual thread.
    scheduler.setThreadExecutor(Executors.newVirtualThreadPerTaskExecutor());
  }

  private static void startTestAppLicenseTimer() {
    // Safe to repeat: clear removes all tasks before the one daily task is added. The Runnable
    // cast selects that overload of schedule for the method reference.
    try {
      // 先清除任务
      scheduler.clear();
      // 每天0点2分授权检查
      scheduler.schedule(SCHEDULER_ID, "0 2 0 * * ?", (Runnable) LicenseCheckService::checkAppLicense);
      // start runs only once; later calls just replace the task.
      if (!scheduler.isStarted()) {
        scheduler.start();
      }
    } catch (Exception ex) {
      log.error("Authorization exception,{}", ex.getMessage());
    }
  }

  private static void startSelfCheck() {
    // 每小时检查定时器是否存在
    selfCheckExecutor.scheduleAtFixedRate(() -> {
      // First runs one hour after start, then every hour; it restores the daily task if the
      // scheduler has stopped, has no tasks, or has lost SCHEDULER_ID.
      try {
        if (!scheduler.isStarted()
          || scheduler.isEmpty()
          || scheduler.getTask(SCHEDULER_ID) == null
        ) {
          startTestAppLicenseTimer();
        }
      } catch (Exception e) {
        // Catching here keeps the hourly task alive, because an exception thrown from a
        // scheduleAtFixedRate task cancels its later runs.
        log.error("self check error", e);
      }
    }, 1, 1, TimeUnit.HOURS);
  }

  /**
   * 解析授权信息
   *
   * @param msg 授权信息
   * @return 解析结果
   */
  private static String readDecryptMsg(String msg) {
    // A blank payload and a payload that fails to decrypt both yield "", which getLicense treats
    // as failure.
    if (StrUtil.isBlank(msg)) {
      log.error("Error parsing authorization file, received authorization license information is empty");
      return "";
    }
    try {
      // Decrypts with the data key stored by dynamicKey.
      return RK.decryptByPublicKey(keys.getDataKey(), msg);
    } catch (Exception ex) {
      log.error("Error parsing authorization file,{},{}", ex.getMessage(), msg);
    }
    return "";
  }

  /**
   * 获取授权信息
   *
   * @param url url
   * @return 授权信息
   */
  private static String getServerLicense(String url, String signUuid) {
    String msg = "";
    try {
      // The body is encrypted with the http key, and readHttpMsg decrypts the reply with the same
      // key.
      String body = HttpUtil.post(url, getHttpBody(signUuid), 10000);
      msg = readHttpMsg(body);
    } catch (Exception ex) {
      log.error("Error sending authorization request,{},{}", url, ex.getMessage());
    }
    return msg;
  }

  /**
   * 生成 http 请求体
   *
   * @param signUuid 签名UUID
   * @return 请求体
   */
  private static String getHttpBody(String signUuid) {
    LicenseRequest licenseRequest = new LicenseRequest();
    licenseRequest.setAppName(applicationName.appName()).setSign(signUuid).setTimestamp(System.currentTimeMillis());
    // Sends the LicenseRequest JSON, encrypted with the http key.
    return RK.encryptByPublicKey(keys.getHttpKey(), JsonUtils.toJson(licenseRequest));
  }

  /**
   * http 消息解密
   *
   * @param strHttpMsg 授权信息
   * @return 解析结果
   */
  private static String readHttpMsg(String strHttpMsg) {
    return RK.decryptByPublicKey(keys.getHttpKey(), strHttpMsg);
  }

  /**
   * 获取授权信息
   *
   * @param isForceReset 是否强制重置
   */
  private static void getLicense(boolean isForceReset) {
    // Sends the request, parses the decrypted reply as ClientInfo, and requires ret == 1 and the
    // echoed sign. It then decrypts the data field with the data key into ServerInfo and accepts
    // only a positive count with at least a full day left. Every failing path ends in forceReset.
    String data = "";
    try {
      // A new sign for each request, so a reply meant for an earlier request fails the sign check.
      String signUuid = IdUtil.fastUUID();
      data = getServerLicense(licenseUrl, signUuid);
      if (StrUtil.isBlank(data)) {
        log.error("Authorization check failed: Unable to obtain authorization information");
        forceReset(isForceReset);
        return;
      }
      ClientInfo linBean = JSONUtil.toBean(data, ClientInfo.class);
      if (linBean.getRet() == 1 && signUuid.equals(linBean.getSign())) {
        String strModelLin = readDecryptMsg(linBean.getData());
        if (StrUtil.isBlank(strModelLin)) {
          forceReset(isForceReset);
          return;
        }
        ServerInfo serverInfo = JSONUtil.toBean(strModelLin, ServerInfo.class);
        // 判断授权剩余天数
        Date date2 = DateUtil.parse(serverInfo.getExpireTime());
        // Whole days from now until expireTime, negative once expired; less than one day fails the
        // check.
        long betweenDay = DateUtil.between(DateUtil.date(), date2, DateUnit.DAY, false);
        // Example: count 10 with expiry 36 hours ahead gives betweenDay 1 and is accepted; expiry
        // 20 hours ahead gives 0 and is rejected.
        if (serverInfo.getCount() > 0 && betweenDay > 0) {
          log.info("license test [{},{}] success", serverInfo.getCount(), serverInfo.getExpireTime());
          // A new record is built, so readers never see a partly updated license.
          applicationLicense = new ApplicationLicense(serverInfo.getCount(), serverInfo.getExpireTime(), true);
          return;
        }
      }
    } catch (Exception e) {
      log.error("license test error,{},{}", e.getMessage(), data);
    }
    forceReset(isForceReset);
  }

  /**
   * Only forced resets clear the license to count -1 and not authorised; unforced failures keep
   * the last accepted license.
   */
  private static void forceReset(boolean isForceReset) {
    if (isForceReset) {
      applicationLicense = new ApplicationLicense(-1, "", false);
    }
  }

  /**
   * 应用名称
   */
  private record ApplicationName(String appName) {
  }

  /**
   * 应用授权
   *
   * @param count      许可证数量
   * @param expireTime 到期时间
   */
  private record ApplicationLicense(Integer count, String expireTime, Boolean authorization) {
  }
}
