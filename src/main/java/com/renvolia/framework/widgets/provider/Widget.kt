/*
 * Base AppWidget provider that routes every received broadcast and every update through
 * WidgetUpdater, with a work request supplied by the subclass. A FORCED_UPDATE broadcast carrying
 * widget ids is turned into an onUpdate call.
 */
package com.renvolia.framework.widgets.provider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent

import androidx.work.WorkRequest as k_2

import logging.logDebug

import app.widget.WidgetUpdater

abstract class Widget : AppWidgetProvider() {

    abstract fun createWorkRequest(): k_2

    final override fun onReceive(context: Context?, intent: Intent) {

        logDebug("onReceive $intent")

        // Runs before the base dispatch, so WidgetUpdater sees every intent, including ones the
        // base class turns into onUpdate.
        WidgetUpdater.onReceiveCustomEvent(createWorkRequest(), context, intent)
        super.onReceive(context, intent)

        if (
            "FORCED_UPDATE" == intent.action &&
            intent.hasExtra("widget_provider_widget_ids")
        ) {
            intent.extras?.let {
                onUpdate(
                    context,
                    AppWidgetManager.getInstance(context),
                    it.getIntArray("widget_provider_widget_ids")
                )

            }
        }
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        logDebug("onUpdate")
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // The non-null assertions throw if any argument arrives null.
        WidgetUpdater.onUpdateStandardEvent(createWorkRequest(), context!!, appWidgetManager!!, appWidgetIds!!)
    }
}
