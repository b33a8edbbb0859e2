/*
 * Returns a new list on each call holding MainReactPackage, then WeChatPackage at index 1, the
 * position WXEntryActivityTest relies on to reach WeChatModule.
 */
package com.facebook.react;

import com.facebook.react.shell.MainReactPackage;
import com.theweflex.react.WeChatPackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The package list that RN's autolinking generates in a Gradle build: RN's own package and the
 * linked npm packages.
 */
public class PackageList {
  public PackageList(ReactNativeHost reactNativeHost) {}

  public List<ReactPackage> getPackages() {
    return new ArrayList<>(Arrays.asList(new MainReactPackage(), new WeChatPackage()));
  }
}
