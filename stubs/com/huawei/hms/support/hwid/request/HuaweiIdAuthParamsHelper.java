// Stand-in for Huawei's HMS Account Kit (not served by any registry).
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParamsHelper {
  public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams params) {}

  /**
   * Records nothing here; in HMS it requests an authorization code.
   */
  public HuaweiIdAuthParamsHelper setAuthorizationCode() {
    return this;
  }

  public HuaweiIdAuthParams createParams() {
    return new HuaweiIdAuthParams();
  }
}
