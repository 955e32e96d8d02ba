/*
 * An App Startup initializer with no dependencies that sets up the WidgetUpdater object and
 * returns it. It stores the notification manager and a weak application-context reference. It then
 * collects the classes of this app's receivers that handle ACTION_APPWIDGET_UPDATE and calls
 * triggerUpdate for each one.
 */
package com.renvolia.framework.widgets

import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent

import logging.logDebug

import app.widget.WidgetUpdater

import androidx.startup.Initializer as ComponentInitializer

import java.lang.ref.WeakReference

class WidgetsInitializer : ComponentInitializer<WidgetUpdater> {

    override fun dependencies(): List<Class<out ComponentInitializer<*>>> = emptyList()

    override fun create(context: Context): WidgetUpdater {

        val appContext = context.applicationContext

        return WidgetUpdater.apply {

            logDebug("init")

            notificationManager =
                appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            contextRef = WeakReference(appContext)
            appContext.getSharedPreferences("widget_preferences", Context.MODE_PRIVATE)

            // A fresh list is assigned on each create, dropping any earlier entries.
            pendingUpdates = arrayListOf()

            val widgetUpdateIntent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            appContext.packageManager.queryBroadcastReceivers(widgetUpdateIntent, 0)
                .forEach { resolveInfo ->
                    resolveInfo.activityInfo?.let { activityInfo ->
                        if (activityInfo.packageName == appContext.packageName)
                            // Class.forName throws if the receiver class cannot be loaded, which
                            // fails initialization.
                            pendingUpdates.add(Class.forName(activityInfo.name))
                    }
                }

            logDebug("triggerUpdateAll")
            pendingUpdates.forEach { clazz -> triggerUpdate(clazz as Class<*>) }
        }
    }
}
