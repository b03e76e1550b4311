package com.huawei.hms.videoeditor.ai.videoselection;

import android.graphics.Bitmap;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the native video selection model. A feature is three numbers in 0..1: a bitmap's
 * mean red, green and blue, or a video file's mean byte value in each third. A video file is read
 * as a score per millisecond, one byte each; the trim-in point for a clip of a given duration is
 * the start of the window with the highest score sum (-1 for a video not analyzed).
 */
public class VideoSelectionJNI {
    private static final int DIM = 3;

    private final Map<String, float[]> features = new HashMap<>();

    private final Map<String, byte[]> scores = new HashMap<>();

    public void loadLibrary() {
    }

    public void initializeKit(String folderPath) {
    }

    public void unloadModels() {
        features.clear();
        scores.clear();
    }

    public int getFeatureDim() {
        return DIM;
    }

    public int getFeatureNum() {
        return features.size();
    }

    /** The features of the given ids one after another; an unknown id gives zeros. */
    public float[] getFeature(String[] ids) {
        float[] out = new float[ids.length * DIM];
        for (int i = 0; i < ids.length; i++) {
            float[] f = features.get(ids[i]);
            if (f != null) {
                System.arraycopy(f, 0, out, i * DIM, DIM);
            }
        }
        return out;
    }

    public void extractFeature(Bitmap bitmap, String id, int mode) {
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        long[] sum = new long[DIM];
        for (int c : px) {
            for (int k = 0; k < DIM; k++) {
                sum[k] += (c >> (16 - 8 * k)) & 0xff;
            }
        }
        float[] f = new float[DIM];
        for (int k = 0; k < DIM; k++) {
            f[k] = sum[k] / 255f / px.length;
        }
        features.put(id, f);
    }

    public void extractFeatureFromVideo(String videoPath) {
        byte[] b = read(videoPath);
        float[] f = new float[DIM];
        int[] n = new int[DIM];
        for (int i = 0; i < b.length; i++) {
            int k = (int) ((long) i * DIM / b.length);
            f[k] += (b[i] & 0xff) / 255f;
            n[k]++;
        }
        for (int k = 0; k < DIM; k++) {
            f[k] /= Math.max(1, n[k]);
        }
        features.put(videoPath, f);
    }

    public void analyzeVideo(String videoPath) {
        scores.put(videoPath, read(videoPath));
    }

    public long analyzeVideoAndTrim(String videoPath, long elementDuration) {
        analyzeVideo(videoPath);
        return getTrimIn(videoPath, elementDuration);
    }

    public long getTrimIn(String videoPath, long elementDuration) {
        byte[] s = scores.get(videoPath);
        if (s == null) {
            return -1;
        }
        int d = (int) Math.min(elementDuration, s.length);
        long sum = 0;
        long bestSum = -1;
        long best = 0;
        for (int i = 0; i < s.length; i++) {
            sum += s[i] & 0xff;
            if (i >= d) {
                sum -= s[i - d] & 0xff;
            }
            if (i >= d - 1 && sum > bestSum) {
                bestSum = sum;
                best = i - d + 1;
            }
        }
        return best;
    }

    private static byte[] read(String path) {
        try {
            return Files.readAllBytes(Paths.get(path));
        } catch (IOException e) {
            return new byte[0];
        }
    }
}
