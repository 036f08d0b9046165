package com.mm.michat.home.event;

/**
 * 命运之旅 故事类
 */

public class FateStoryBean {
}
