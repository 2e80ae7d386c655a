package com.valnonor.sdk.domain;

import java.util.List;

/** Told the outcome of a runtime permission request. */
public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
