/*
 * Methods SysRamCleanTask invokes on the UI thread, in declaration order.
 */
package com.mobile.antivirus.secuirityproo.callback;

/**
 * Told when a RAM clean begins, after each process it stops, and when it is done.
 */
public interface ICleanCallback {
    void onBegin();

    void onProgress();

    void onFinish();
}
