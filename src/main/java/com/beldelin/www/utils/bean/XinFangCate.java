package com.beldelin.www.utils.bean;

// 信访分类 (only used as a list element type)
public class XinFangCate {
}
