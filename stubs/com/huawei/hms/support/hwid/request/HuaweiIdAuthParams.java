// Stand-in for Huawei's HMS Account Kit (not served by any registry).
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParams {
  public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM = new HuaweiIdAuthParams();
}
