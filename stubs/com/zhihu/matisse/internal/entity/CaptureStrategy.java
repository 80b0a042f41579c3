// Stand-in for Matisse's CaptureStrategy: where camera captures would be saved. This stand-in
// offers no camera capture, so it keeps nothing.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
    }
}
