/*
 * Immutable holder for one installed app, built by Utils.initListInstalledApps with the label and
 * icon already loaded from the PackageManager, so the getters do no further lookups.
 */
package com.mobile.antivirus.secuirityproo.Models;

import android.graphics.drawable.Drawable;

/**
 * An installed app: its label, package name and icon.
 */
public class ListInstalledAppModel {
    private final String label;
    private final String packageName;
    private final Drawable icon;

    public ListInstalledAppModel(String label, String packageName, Drawable icon) {
        this.label = label;
        this.packageName = packageName;
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getIcon() {
        return icon;
    }
}
