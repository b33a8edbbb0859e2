// Stand-in for Huawei's HMS Account Kit (not served by any registry): the signed-in account.
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId {
  private final String authorizationCode;

  public AuthHuaweiId(String authorizationCode) {
    this.authorizationCode = authorizationCode;
  }

  public String getAuthorizationCode() {
    return authorizationCode;
  }
}
