package com.beldelin.www.utils.Image;

// 图片工具 (constructed by the gallery; no member is used)
public class ImageFactory {
}
