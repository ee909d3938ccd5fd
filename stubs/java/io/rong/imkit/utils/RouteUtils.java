// Stands in for RongCloud IMKit's RouteUtils: opens the app's registered conversation and list screens.
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.EnumMap;
import java.util.Map;

import io.rong.imlib.model.Conversation;

/** The screens get "ConversationType" (lower-case type name), "targetId" and "title" extras, plus the caller's bundle. */
public class RouteUtils {
    private static final Map<RongActivityType, Class<? extends Activity>> activities = new EnumMap<>(RongActivityType.class);

    public static void registerActivity(RongActivityType type, Class<? extends Activity> activity) {
        activities.put(type, activity);
    }

    /**
     * With nothing registered, this stub only logs and opens no screen, whereas IMKit falls back
     * to its own built-in conversation and list screens.
     */
    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId, Bundle bundle) {
        Intent intent = intent(context, RongActivityType.ConversationActivity);
        if (intent == null) {
            return;
        }
        intent.putExtra("ConversationType", type.getName().toLowerCase());
        intent.putExtra("targetId", targetId);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void routeToConversationListActivity(Context context, String title) {
        Intent intent = intent(context, RongActivityType.ConversationListActivity);
        if (intent == null) {
            return;
        }
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    private static Intent intent(Context context, RongActivityType type) {
        Class<? extends Activity> activity = activities.get(type);
        if (activity == null) {
            Log.w("RouteUtils", "no activity registered for " + type);
            return null;
        }
        Intent intent = new Intent(context, activity);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public enum RongActivityType {
        ConversationListActivity, ConversationActivity
    }
}
