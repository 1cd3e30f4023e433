package com.bradaria.adigaclocks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * What the home screen and the system do for the app under Robolectric: place a widget, run the
 * service that its provider started, and show the views that a service pushes to a provider.
 */
final class Host {
    private Host() {
    }

    static AppWidgetManager widgets() {
        return AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Places a widget: the provider gets onEnabled for the first one, then onUpdate. */
    static int placeWidget(Class<? extends AppWidgetProvider> provider, int initialLayout) {
        return shadowOf(widgets()).createWidget(provider, initialLayout);
    }

    static View widgetView(int widgetId) {
        return shadowOf(widgets()).getViewFor(widgetId);
    }

    /** Creates and starts, once each, the services that the app asked to start since the last call. */
    static List<Service> runStartedServices() throws ClassNotFoundException {
        Set<String> started = new LinkedHashSet<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            started.add(intent.getComponent().getClassName());
        }
        List<Service> services = new ArrayList<>();
        for (String name : started) {
            Class<? extends Service> service = Class.forName(name).asSubclass(Service.class);
            services.add(Robolectric.buildService(service).create().startCommand(0, 1).get());
        }
        return services;
    }

    /** Robolectric 4.18.1 drops updateAppWidget(ComponentName, views): hand it on to the provider's widgets. */
    @Implements(AppWidgetManager.class)
    public static class WidgetManager extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }
}
