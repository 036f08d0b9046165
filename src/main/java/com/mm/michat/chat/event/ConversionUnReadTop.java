package com.mm.michat.chat.event;

/**
 * The list of users with unread messages (MiChatApplication.unReadUserTopListBeanList) changed.
 */
public class ConversionUnReadTop {
}
