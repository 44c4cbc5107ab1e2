// Small replacement for the floating-window library, written from its callers: told whether the overlay permission
// was granted.
package com.yhao.floatwindow;

public interface PermissionListener {
    void onSuccess();

    void onFail();
}
