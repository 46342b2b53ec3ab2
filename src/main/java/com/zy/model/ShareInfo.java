package com.zy.model;

/**
 *
 * 分享信息为 抽象类
 */

public abstract class ShareInfo {
}
