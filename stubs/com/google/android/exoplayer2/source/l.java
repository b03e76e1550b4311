package com.google.android.exoplayer2.source;

import com.huawei.hms.videoeditor.ui.async.SeekInfo;

/**
 * Stand-in for the player library's progressive media period: its seek info, duration and data type.
 */
public class l {
    public Object r;
    public SeekInfo y;
    public long z;
    public long F = -1;
    public boolean A;
    public int B;
    public Object g;
    public boolean v;
    public int xCalls;

    public void x() {
        xCalls++;
    }
}
