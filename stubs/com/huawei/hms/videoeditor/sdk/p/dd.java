package com.huawei.hms.videoeditor.sdk.p;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;

/**
 * Stand-in for the editor engine's editor helper: keeps the editor a was given.
 */
public class dd {
    public HuaweiVideoEditor aArg;

    public static void a(dd target, HuaweiVideoEditor value) {
        target.aArg = value;
    }
}
