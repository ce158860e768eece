package com.brisaza.zhubaobei.utils;

/**
 * One event on the bus with its tag. A subscriber of a type gets events of that type or a subtype.
 */
final class TagMessage {
    final Object event;
    final String tag;

    TagMessage(Object event, String tag) {
        this.event = event;
        this.tag = tag;
    }

    boolean matches(Class<?> eventType, String tag) {
        return eventType.isInstance(event) && this.tag.equals(tag);
    }
}
