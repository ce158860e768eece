/*
 * Builds and sends Umeng analytics events through MobclickAgent. create makes an instance and
 * clears the parameter maps, the chained add methods fill one map, and a send method passes that
 * map to MobclickAgent with the event id. The maps are static, so every instance shares them, and
 * an event carries whatever was added since the last create.
 */
package com.brisaza.zhubaobei.utils;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgentUtil {

    private Context context;
    private String eventId;

    public MobclickAgentUtil(Context context, String eventId) {
        this.context = context;
        this.eventId = eventId;
    }

    /**
     * Only one of these two maps may be filled per event, because each add method throws if the
     * other already has entries. sendObjectEvent sends objectParams, while sendEvent and
     * sendValueEvent send stringParams.
     */
    private static Map<String, Object> objectParams = new HashMap<>();
    private static Map<String, String> stringParams = new HashMap<>();

    public static MobclickAgentUtil create(Context context, String eventId) {
        MobclickAgentUtil util = new MobclickAgentUtil(context, eventId);
        objectParams.clear();
        stringParams.clear();
        return util;
    }

    public MobclickAgentUtil desc(Object desc) throws Exception {
        return addObject("desc", desc);
    }

    public MobclickAgentUtil click(Object desc) throws Exception {
        // Sets type to "click" and desc to the given value in one call.
        return addObject("type", "click").desc(desc);
    }

    public MobclickAgentUtil from(Object from) throws Exception {
        return addObject("from", from);
    }

    public MobclickAgentUtil to(Object to) throws Exception {
        return addObject("to", to);
    }

    public MobclickAgentUtil select(Object select) throws Exception {
        return addObject("select", select);
    }

    public void sendObjectEvent() {
        Log.d("doEventObjectTag", String.format("tag:%s\nparams:%s", eventId, objectParams.toString()));
        MobclickAgent.onEventObject(context, eventId, objectParams);
    }

    public MobclickAgentUtil addObject(String key, Object object) throws Exception {
        if (stringParams.size() > 0) {
            throw new Exception("addStr and addObj can not invoke in the same time");
        }
        // A null value is skipped rather than stored; any other value is stored as its toString
        // text.
        if (object == null) {
            return this;
        }

        objectParams.put(key, object.toString());
        return this;
    }

    public MobclickAgentUtil addString(String key, String object) throws Exception {
        if (objectParams.size() > 0) {
            throw new Exception("addStr and addObj can not invoke in the same time");
        }
        if (object == null) {
            return this;
        }
        stringParams.put(key, object);
        return this;
    }

    public void sendValueEvent(int value) {
        Log.d("doEventValueTag", String.format("tag:%s duration:%d\nparams:%s", eventId, value, stringParams.toString()));
        MobclickAgent.onEventValue(context, eventId, stringParams, value);
    }

    public void sendEvent() {
        Log.d("doEventTag", String.format("tag:%s \nparams:%s", eventId, stringParams.toString()));
        MobclickAgent.onEvent(context, eventId, stringParams);
    }

    public void sendLabelEvent(String label) {
        Log.d("doEventLabelTag", String.format("tag:%s label:%s\nparams:%s", eventId, label == null ? "null" : label, stringParams.toString()));
        // The label calls send no parameters, which appear only in the debug log. With a null
        // label the event is sent without one.
        if (label == null) {
            MobclickAgent.onEvent(context, eventId);
        } else {
            MobclickAgent.onEvent(context, eventId, label);
        }
    }

}
